/*
 * Robolectric tests of the app's Baidu map code: parsing a bus line from JSON, a transit route
 * search that finds nothing, and engine messages routed to handlers registered per source id.
 * EngineCallbacks is used only through static calls, so its handler registrations outlive a test.
 * The @After step clears them so a handler from one test cannot receive another test's messages.
 */
package com.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.route.search.DrivingRouteResult;
import com.baidu.mapapi.route.search.RouteCallback;
import com.baidu.mapapi.route.search.RouteNode;
import com.baidu.mapapi.route.search.RouteSearchTask;
import com.baidu.mapapi.route.search.TransitPolicy;
import com.baidu.mapapi.route.search.TransitRoutePlanOption;
import com.baidu.mapapi.route.search.TransitRouteResult;
import com.baidu.mapapi.route.search.WalkingRouteResult;
import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.mapapi.search.busline.BusLineParser;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.pplatform.comjni.engine.EngineCallbacks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's short example: the app's own Baidu search and engine code on its stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BaiduExampleTest {
    @After
    public void clearHandlers() {
        EngineCallbacks.clearAll();
    }

    @Test
    public void busLineParserReadsFirstDetail() {
        // The stations array has a bare number 7 between two station objects, so the parse must
        // skip entries that are not objects. ismonticket 1 reads as true, and the start and end
        // times come back as values that SimpleDateFormat can format.
        BusLineResult line = BusLineParser.parse("{\"count\":1,\"details\":[{\"name\":\"1路\",\"uid\":\"L1\","
                + "\"starttime\":\"05:30\",\"endtime\":\"23:00\",\"ismonticket\":1,\"geo\":\"\",\"stations\":["
                + "{\"name\":\"天安门东\",\"uid\":\"S1\",\"geo\":\"\"},7,{\"name\":\"西单\",\"uid\":\"S2\",\"geo\":\"\"}]}]}");

        assertEquals(SearchErrorCode.NO_ERROR, line.error);
        assertEquals("1路", line.getName());
        assertEquals("L1", line.getUid());
        assertTrue(line.isMonTicket());
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        assertEquals("05:30", hm.format(line.getStartTime()));
        assertEquals("23:00", hm.format(line.getEndTime()));
        assertEquals(2, line.getStations().size()); // the non-object entry is skipped
        assertEquals("西单", line.getStations().get(1).getTitle());
        assertEquals("S2", line.getStations().get(1).getUid());
        assertNull(line.getSegments()); // the stand-in decodes no geo string
        // A count of 0 yields RESULT_NOT_FOUND rather than a result with NO_ERROR and no details.
        assertEquals(SearchErrorCode.RESULT_NOT_FOUND, BusLineParser.parse("{\"count\":0}").error);
    }

    @Test
    public void transitSearchWithoutEngineReportsNoResult() {
        // A one-element array lets the anonymous callback store the result, since a local captured
        // by an inner class must be effectively final.
        TransitRouteResult[] result = new TransitRouteResult[1];
        RouteSearchTask task = new RouteSearchTask(new RouteCallback() {
            @Override
            public void onTransitResult(TransitRouteResult r) {
                result[0] = r;
            }

            @Override
            public void onWalkingResult(WalkingRouteResult r) {
                // Walking and driving callbacks fail the test, so a transit search may report only
                // through onTransitResult.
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

        // result[0] is read right after transitSearch returns, so the callback must already have
        // run on this thread; a null here would throw before the assert.
        assertEquals(SearchErrorCode.RESULT_NOT_FOUND, result[0].error);
        assertNull(result[0].getLines());
    }

    @Test
    public void engineMessageReachesRegisteredHandlerOnce() {
        List<Message> got = new ArrayList<Message>();
        // Message.obtain(msg) keeps a copy because the looper recycles the delivered message after
        // the callback, which would clear what, arg1, arg2 and obj before the asserts.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> got.add(Message.obtain(msg)));
        EngineCallbacks.registerHandler(4000, handler);
        EngineCallbacks.registerHandler(4000, handler); // listed once per source

        EngineCallbacks.dispatchMessage(4000, 11, 22, 33);
        EngineCallbacks.dispatchMessage(4001, 1, 2, 3); // no handler for this source
        // Idling the main looper runs any messages the dispatch posted there before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message: the second registration for 4000 added nothing, and source 4001
        // reached no handler.
        assertEquals(1, got.size());
        Message msg = got.get(0);
        assertEquals(4000, msg.what);
        assertEquals(11, msg.arg1);
        assertEquals(22, msg.arg2);
        // 33 is boxed to an Integer and compared with equals against obj.
        assertEquals(33, msg.obj);
    }
}
