/*
 * Stand-in for the Baidu search SDK's geocode parser (not part of this app). The service's JSON
 * format is not known here, so every answer reads as "no result".
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.base.SearchErrorCode;

class GeoCodeParser {
    static GeoCodeResult parseGeoCode(String json) {
        return new GeoCodeResult(SearchErrorCode.RESULT_NOT_FOUND);
    }

    static ReverseGeoResult parseReverseGeoCode(String json) {
        return new ReverseGeoResult(SearchErrorCode.RESULT_NOT_FOUND);
    }
}
