/*
 * Holds only the share intent action string, and its private constructor blocks instances.
 */
package com.zxing.decode;

public final class ShareIntents {
    public static final String ACTION = "com.google.zxing.client.android.SHARE";

    private ShareIntents() {
    }
}
