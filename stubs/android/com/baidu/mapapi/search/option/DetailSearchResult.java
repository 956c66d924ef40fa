/*
 * Stand-in for the Baidu search SDK's POI detail result (not part of this app). The service's JSON
 * format is not known here, so parse() never succeeds.
 */
package com.baidu.mapapi.search.option;

import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.mapapi.search.base.SearchResult;

public class DetailSearchResult extends SearchResult {
    DetailSearchResult() {
    }

    DetailSearchResult(SearchErrorCode error) {
        super(error);
    }

    boolean parse(String json) {
        return false;
    }
}
