package com.baidu.mapapi.route.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.baidu.mapapi.search.base.SearchErrorCode;

import org.junit.Test;

/** Example: with no map engine in the app, a route search ends in its callback with the mapped error. */
public class RouteSearchTaskTest {
    @Test
    public void transitSearchWithoutEngineReportsNoResult() {
        TransitRouteResult[] result = new TransitRouteResult[1];
        RouteSearchTask task = new RouteSearchTask(new RouteCallback() {
            @Override
            public void onTransitResult(TransitRouteResult r) {
                result[0] = r;
            }

            @Override
            public void onWalkingResult(WalkingRouteResult r) {
                fail("walking result for a transit search");
            }

            @Override
            public void onDrivingResult(DrivingRouteResult r) {
                fail("driving result for a transit search");
            }
        });

        task.transitSearch(new TransitRoutePlanOption()
                .setFrom(RouteNode.ofNameAndCity("天安门", "北京"))
                .setTo(RouteNode.ofNameAndCity("西单", "北京"))
                .setCity("北京")
                .setPolicy(TransitPolicy.EBUS_NO_SUBWAY));

        assertEquals(SearchErrorCode.RESULT_NOT_FOUND, result[0].error);
        assertNull(result[0].getLines());
    }
}
