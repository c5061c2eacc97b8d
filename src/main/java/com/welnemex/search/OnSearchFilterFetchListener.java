/*
 * Callback receiving the set of search filters once fetched.
 */
package com.welnemex.search;

public interface OnSearchFilterFetchListener {
    public void onFilterFetch(SearchFilterSet filterSet);
}
