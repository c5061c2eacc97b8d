/*
 * Declares a public class for search filters with no fields or methods.
 */
package com.welnemex.search;

public class SearchFilterSet {
}
