/*
 * Stand-in for the Baidu search SDK (not part of this app): a candidate region for an ambiguous start or end.
 */
package com.baidu.mapapi.search.base;

public class RegionCandidate {
}
