/*
 * Adds nothing to RouteNode; it only types the stations on a bus line.
 */
package com.baidu.mapapi.search.busline;

public class BusStation extends com.baidu.mapapi.search.base.RouteNode {

}
