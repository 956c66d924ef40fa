/*
 * Stand-in for the Baidu search SDK (not part of this app): a coordinate given as a route search's
 * start or end.
 */
package com.baidu.mapapi.model;

public class GeoPoint {
}
