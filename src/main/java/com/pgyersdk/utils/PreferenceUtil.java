package com.pgyersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved settings. put() takes no Context: it uses the one kept by the last get().
 */
public class PreferenceUtil {
    private static Context context;

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("pgyersdk", Context.MODE_PRIVATE);
    }

    /**
     * Empty when the key was never saved.
     */
    public static String get(Context ctx, String key) {
        context = ctx.getApplicationContext();
        return prefs().getString(key, "");
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
