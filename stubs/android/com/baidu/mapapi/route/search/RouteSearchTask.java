/*
 * Stand-in for the Baidu search SDK's route search (not part of this app). The map engine is not in this app, so nothing is sent: every search fails at once through its
 * listener's error callback,
 * with engine error 3 (no result).
 */
package com.baidu.mapapi.route.search;

public class RouteSearchTask {
    boolean cancelled;
    RouteCallback callback;
    /** 0 transit, 1 walking, 2 driving. */
    int type;

    public RouteSearchTask(RouteCallback callback) {
        this.callback = callback;
    }

    public void transitSearch(TransitRoutePlanOption option) {
        search(0);
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        search(1);
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        search(2);
    }

    private void search(int type) {
        this.type = type;
        new RouteSearchListener(this).onError(3);
    }
}
