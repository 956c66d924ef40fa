/*
 * Stand-in for Pgyer's remote analytics (outside this app): nothing is reported.
 */
package com.pgyersdk.analytics;

import android.content.Context;

public class Analytics {
    public static void start(Context context) {
    }
}
