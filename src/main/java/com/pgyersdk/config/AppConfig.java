package com.pgyersdk.config;

import android.content.Context;

/**
 * The SDK's settings for this app.
 */
public class AppConfig {
    /** Empty until init(); FeedbackController initialises while it is empty. */
    public static String initState;
    /** The Pgyer app id, from the key given to ShakeManager.register or FeedbackController.show. */
    public static String appId;

    /**
     * Records the app the SDK was set up for.
     */
    public static void init(Context context) {
        initState = context.getPackageName();
    }
}
