/*
 * Stand-in for the Baidu map engine (native code, not part of this app): its native message loop, absent here.
 */
package com.baidu.pvi;

public class VMsg {
    public static void init() {
    }

    public static void destroy() {
    }
}
