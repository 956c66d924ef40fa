package com.pgyersdk.utils;

import android.content.Context;

import java.io.File;

/**
 * The feedback folder in the app's cache, where screenshots are saved until the feedback is sent or
 * discarded.
 */
public class FeedbackCache {
    private static FeedbackCache instance;

    public static FeedbackCache getInstance() {
        if (instance == null) {
            instance = new FeedbackCache();
        }
        return instance;
    }

    /**
     * Made when missing.
     */
    public File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "pgyfeedback");
        dir.mkdirs();
        return dir;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * A new file name for the next screenshot.
     */
    public String getScreenshotPath(Context context) {
        return new File(getCacheDir(context), "screenshot_" + System.currentTimeMillis() + ".png").getPath();
    }

    /**
     * Drops the shared instance; the files stay until delete().
     */
    public void release() {
        instance = null;
    }
}
