/*
 * Turns the JSON text of a bus line response into a BusLineResult. Only the first entry of details
 * is read; its times, name, ticket flag, uid, geometry and stations are copied onto the result.
 * Invalid JSON, a count of zero or less, or a missing details array give RESULT_NOT_FOUND with the
 * other fields left empty.
 */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.b.a_2;
import com.baidu.mapapi.b.d;
import com.baidu.mapapi.search.base.SearchErrorCode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析线路检索结果
 * 
 */
public class BusLineParser {
    public static BusLineResult parse(String strInfo) {
        JSONObject result = null;
        BusLineResult busResult = new BusLineResult();
        try {
            result = new JSONObject(strInfo);
        } catch (JSONException e1) {
            e1.printStackTrace();
            busResult.error = SearchErrorCode.RESULT_NOT_FOUND;
            return busResult;
        }
        
        // optInt yields 0 when count is missing or not a number, which leads to RESULT_NOT_FOUND
        // below; count 3 with a details array goes on.
        int count = result.optInt("count");
        JSONArray details = result.optJSONArray("details");
        if (details != null && count > 0) {
            
            // Only the first detail is used even when count is greater than one.
            JSONObject detail = details.optJSONObject(0);
            
            // The pattern holds only hour and minute, so "06:30" gives a Date whose time of day is
            // 6:30 and whose date fields are the format's defaults.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // A bad time stops only the time parsing. Each time is parsed on its own; a bad one
            // stays null, and error stays NO_ERROR.
            try {
                busResult.setStartTime(sdf.parse(detail.optString("starttime")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                busResult.setEndTime(sdf.parse(detail.optString("endtime")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            busResult.setName(detail.optString("name"));
            // True only for the value 1; 0, any other number, or a missing key (read as 0) gives
            // false.
            busResult.setMonTicket(detail.optInt("ismonticket") == 1);
            busResult.setUid(detail.optString("uid"));
            List<BusLineSegment> busLineSegmentList = new ArrayList<BusLineSegment>();
            // Each inner list returned by d.b_3 becomes one BusLineSegment holding that list as
            // its points.
            List<List<a_2>>list = d
                    .b_3(detail.optString("geo"));
            if (list != null) {
                for(List<a_2> subList:list){
                    BusLineSegment busLineSegment = new BusLineSegment();
                    busLineSegment.setPoints(subList);
                    busLineSegmentList.add(busLineSegment);
                }
            }
            // Set only when at least one segment was built, so getSegments stays null rather than
            // empty when no geometry came back.
            if(busLineSegmentList.size() > 0) {
                busResult.setSegments(busLineSegmentList);
            }
              
            JSONArray stationArray = detail.optJSONArray("stations");
            if (stationArray != null) {
                List<BusStation> stations = new ArrayList<BusStation>();
                for (int i = 0; i < stationArray.length(); ++i) {
                    JSONObject info = stationArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the station list can be
                    // shorter than the array.
                    if (info != null) {
                        BusStation station = new BusStation();
                        station.setTitle(info.optString("name"));
                        station.setLocation(d.a(
                                info.optString("geo")));
                        station.setUid(info.optString("uid"));
                        stations.add(station);
                    }
                }
                // As with segments, stations stay null unless at least one was added.
                if (stations.size() > 0) {
                    busResult.setStations(stations);
                }

            }
        } else {
            busResult.error = SearchErrorCode.RESULT_NOT_FOUND;
        }
        return busResult;
    }
}
