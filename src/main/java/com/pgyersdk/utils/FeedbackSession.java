package com.pgyersdk.utils;

import android.content.Context;

/**
 * State of the open feedback session: the screen it belongs to and whether it is enabled.
 */
public class FeedbackSession {
    private static FeedbackSession instance;
    private Context context;
    private boolean enabled;

    public static FeedbackSession getInstance() {
        if (instance == null) {
            instance = new FeedbackSession();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Ends the session; the next getInstance() starts a new one.
     */
    public void destroy() {
        instance = null;
    }
}
