/*
 * Stand-in for the Baidu search SDK (not part of this app): the kind of a POI.
 */
package com.baidu.mapapi.search.base;

public enum PoiType {
}
