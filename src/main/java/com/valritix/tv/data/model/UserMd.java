/*
 * Declares an empty model class with no fields or methods.
 */
package com.valritix.tv.data.model;

public class UserMd {
}
