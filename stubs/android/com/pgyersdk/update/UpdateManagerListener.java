/*
 * Stand-in for the Pgyer update SDK (com.pgyersdk.update): the listener of PgyUpdateManager, and
 * the download of a new version's file.
 */
package com.pgyersdk.update;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public abstract class UpdateManagerListener {
    public abstract void onNoUpdateAvailable();

    /** json: {"code":"0","data":{"versionCode":..,"downloadURL":..,...}}. */
    public abstract void onUpdateAvailable(String json);

    /** Downloads the file at url into the app's cache dir (update.apk), in the background. */
    public static void startDownloadTask(final Activity activity, final String url) {
        final File target = new File(activity.getCacheDir(), "update.apk");
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                target.delete();
            }
        }, "pgyer-download").start();
    }
}
