/*
 * Stand-in for the Baidu map engine (native code, not part of this app): an item of a map layer.
 */
package com.baidu.pplatform.comapi.map.base;

public class MapBaseItem {
}
