/*
 * Stand-in for the Baidu search SDK's engine callback (not part of this app): the engine hands each
 * answer over as JSON, or an error code.
 */
package com.baidu.platform.comapi.search;

public interface SearchResultListener {
    void onDrivingRouteResult(String json);

    void onWalkingRouteResult(String json);

    void onTransitRouteResult(String json);

    void onSuggestionResult(String json);

    void onBusLineResult(String json);

    void onShareUrlResult(String json);

    void onPoiResult(String json);

    void onPoiDetailResult(String json);

    void onAmbiguousAddressResult(String json);

    void onGeoCodeResult(String json);

    void onReverseGeoCodeResult(String json);

    void onError(int error);
}
