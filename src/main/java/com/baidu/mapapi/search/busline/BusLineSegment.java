/*
 * Adds nothing to RouteSegment; it only types the path pieces of a bus line.
 */
package com.baidu.mapapi.search.busline;

public class BusLineSegment extends com.baidu.mapapi.search.base.RouteSegment {

}
