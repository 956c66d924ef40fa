/*
 * Stand-in for the Baidu search SDK (not part of this app): a candidate place for an ambiguous start or end.
 */
package com.baidu.mapapi.search.base;

public class PlaceCandidate {
}
