/*
 * Stand-in for the Baidu map engine (native code, not part of this app): the base of a map layer, which the engine draws.
 */
package com.baidu.pplatform.comapi.map.base;

public class MapBaseLayer {
    protected int value;
}
