/*
 * Stand-in for the Baidu search SDK (not part of this app): a station or the end of a route step.
 */
package com.baidu.mapapi.search.base;

public class NodeInfo {
}
