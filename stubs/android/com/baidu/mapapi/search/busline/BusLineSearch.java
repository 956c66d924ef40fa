/*
 * Stand-in for the Baidu search SDK's bus-line search (not part of this app). The map engine is not in this app, so nothing is sent: every search fails at once through its
 * listener's error callback.
 */
package com.baidu.mapapi.search.busline;

public class BusLineSearch {
    boolean destroyed;
    BusLineResultListener listener;

    public BusLineSearch(BusLineResultListener listener) {
        this.listener = listener;
    }

    public void searchBusLine(BusLineOptions options) {
        new BusLineListener(this).n(0);
    }
}
