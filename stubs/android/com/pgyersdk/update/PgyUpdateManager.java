/*
 * Stand-in for the Pgyer update SDK (com.pgyersdk.update): the update service. It asks the stub
 * shop server (server_url + "phone/pgyerUpdate.jspx") for the newest published version.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class PgyUpdateManager {
    private PgyUpdateManager() {
    }

    /**
     * Checks off the UI thread; then, on the UI thread, the listener gets onUpdateAvailable(json)
     * when the published versionCode is higher than the installed one, else (and on any failure)
     * onNoUpdateAvailable().
     */
    public static void register(final Activity activity, final String appId, final UpdateManagerListener listener) {
        final String url = activity.getString(activity.getResources().getIdentifier("server_url", "string",
                activity.getPackageName())) + "phone/pgyerUpdate.jspx";
        int versionCode;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        final int installed = versionCode;
        new Thread(() -> {
            String update = null;
            try {
                String answer = post(url, "appId=" + URLEncoder.encode(appId, "UTF-8"));
                JSONObject data = new JSONObject(answer).optJSONObject("data");
                if (data != null && data.getInt("versionCode") > installed) {
                    update = answer;
                }
            } catch (Exception e) {
                // No answer counts as no update.
            }
            final String json = update;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (json != null) {
                    listener.onUpdateAvailable(json);
                } else {
                    listener.onNoUpdateAvailable();
                }
            });
        }, "pgyer-update").start();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
