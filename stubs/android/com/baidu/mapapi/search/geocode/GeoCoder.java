/*
 * Stand-in for the Baidu search SDK's geocoder (not part of this app). The map engine is not in this app, so nothing is sent: every search fails at once through its
 * listener's error callback.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    boolean destroyed;
    OnResultListener listener;
    /** 1 geocode, 2 reverse geocode. */
    int searchType;

    public GeoCoder(OnResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(GeoCodeOptions options) {
        searchType = 2;
        new RouteSearchListener(this).n(0);
    }
}
