/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.valritix.tv.base;

public abstract class BaseComponent {
}
