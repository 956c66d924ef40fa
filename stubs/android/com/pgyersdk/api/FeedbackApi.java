/*
 * Stand-in for Pgyer's remote feedback service (outside this app): it posts the feedback as a form
 * to the stub server at server_url + "phone/pgyerFeedback.jspx", which keeps it and answers code "0".
 */
package com.pgyersdk.api;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.json.JSONObject;

public class FeedbackApi {
    /**
     * Blocks until the answer; true only when the service kept the feedback.
     */
    public static boolean send(Context context, String appId, String contact, String content, File screenshot) {
        try {
            String form = "appId=" + URLEncoder.encode(appId, "UTF-8")
                    + "&contact=" + URLEncoder.encode(contact, "UTF-8")
                    + "&content=" + URLEncoder.encode(content, "UTF-8");
            if (screenshot != null && screenshot.isFile()) {
                String png = Base64.encodeToString(Files.readAllBytes(screenshot.toPath()), Base64.NO_WRAP);
                form += "&screenshot=" + URLEncoder.encode(png, "UTF-8");
            }
            Resources res = context.getResources();
            String server = res.getString(res.getIdentifier("server_url", "string", context.getPackageName()));
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "phone/pgyerFeedback.jspx").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    reply.write(buf, 0, n);
                }
            }
            return "0".equals(new JSONObject(reply.toString("UTF-8")).optString("code"));
        } catch (Exception e) {
            return false;
        }
    }
}
