/*
 * Abstract BaseComponent subtype that adds no members of its own.
 */
package com.valritix.tv.base;

public abstract class RequestSigner extends BaseComponent {
}
