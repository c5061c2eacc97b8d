/*
 * Callback receiving the finished search and its list of results.
 */
package com.welnemex.search;

import com.welnemex.product.SearchResult;

import java.util.List;

public interface OnSearchCompleteListener {
    public void onSearchComplete(ProductSearch search, List<SearchResult> results);
}
