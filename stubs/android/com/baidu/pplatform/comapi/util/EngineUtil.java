/*
 * Stand-in for the Baidu map engine (native code, not part of this app): its set-up helpers. There is nothing to set up, so they do nothing.
 */
package com.baidu.pplatform.comapi.util;

import android.content.Context;
import android.os.Bundle;

public class EngineUtil {
    public static void init(Context context) {
    }

    public static void initEnvironment(Context context) {
    }

    public static Bundle getInitParams() {
        return new Bundle();
    }

    public static void initServerAddrs() {
    }

    public static void initCustomServerAddrs() {
    }

    public static void release() {
    }
}
