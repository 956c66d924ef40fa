/*
 * Stand-in for the Baidu map engine (native code, not part of this app): its entry points. The engine is absent, so it never starts.
 */
package com.baidu.pplatform.comjni.engine;

import android.content.Context;
import android.os.Bundle;

public class NativeEngine {
    public static boolean InitEngine(Context context, Bundle params) {
        return false;
    }

    public static boolean StartSocketProc() {
        return false;
    }

    public static void UnInitEngine() {
    }
}
