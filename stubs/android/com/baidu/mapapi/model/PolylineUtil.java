/*
 * Stand-in for the Baidu search SDK (not part of this app): the decoder of a route step's polyline.
 * The encoding is not known here, so nothing is decoded.
 */
package com.baidu.mapapi.model;

import com.baidu.mapapi.b.a_2;

import java.util.List;

public class PolylineUtil {
    public static List<a_2> decodePoints(String polyline) {
        return null;
    }
}
