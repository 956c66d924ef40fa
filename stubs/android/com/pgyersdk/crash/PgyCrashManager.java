/*
 * Stand-in for the Pgyer crash-report SDK (com.pgyersdk.crash): reports go nowhere, so
 * registering installs nothing.
 */
package com.pgyersdk.crash;

import android.content.Context;

public final class PgyCrashManager {
    private PgyCrashManager() {
    }

    public static void register(Context context, String appId) {
    }
}
