/*
 * Stand-in for the Baidu search SDK's route result parser (not part of this app). The service's
 * JSON format is not known here, so every answer reads as "no result".
 */
package com.baidu.mapapi.route.search;

import com.baidu.mapapi.search.base.SearchErrorCode;

class RouteResultParser {
    static DrivingRouteResult parseDrivingResult(String json) {
        return new DrivingRouteResult(SearchErrorCode.RESULT_NOT_FOUND);
    }

    static WalkingRouteResult parseWalkingResult(String json) {
        return new WalkingRouteResult(SearchErrorCode.RESULT_NOT_FOUND);
    }

    static TransitRouteResult parseTransitResult(String json) {
        return new TransitRouteResult(SearchErrorCode.RESULT_NOT_FOUND);
    }

    static RouteDetail parseRouteDetail(String json) {
        return new RouteDetail();
    }
}
