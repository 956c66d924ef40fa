/*
 * Stand-in for the Baidu map engine (native code, not part of this app): the Java side of its message loop, absent here.
 */
package com.baidu.pvi;

import android.content.Context;

public class VMsgHelper {
    public static void init(Context context) {
    }
}
