/*
 * Declares a public search class with no fields or methods of its own.
 */
package com.welnemex.search;

public class ProductSearch {
}
