/*
 * Declares a class with no fields, constructors or methods.
 */
package com.welnemex.product;

public class SearchResult {
}
