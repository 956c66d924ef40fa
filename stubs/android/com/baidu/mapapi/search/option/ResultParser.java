/*
 * Stand-in for the Baidu search SDK's POI result parser (not part of this app). The service's JSON
 * format is not known here, so every answer reads as "no result".
 */
package com.baidu.mapapi.search.option;

import com.baidu.mapapi.search.base.SearchErrorCode;

class ResultParser {
    static PoiSearchResult parsePoiResult(String json, int parser) {
        return parsePoiResult(json);
    }

    static PoiSearchResult parsePoiResult(String json) {
        return new PoiSearchResult(SearchErrorCode.RESULT_NOT_FOUND);
    }
}
