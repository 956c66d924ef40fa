package com.solnobex.importedGoods.helper;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * Form and multipart HTTP POSTs whose reply body is returned as text. Every failure (bad
 * address, no connection, a status other than 200) returns null.
 */
public class HttpHelper {

	/**
	 * The app's directory on external storage, ending in a separator
	 */
	public static String CACHE_DIR = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "importedGoods" + File.separator;

	private static final int TIMEOUT = 15000;

	/**
	 * Posts params as an application/x-www-form-urlencoded body. Null values are left out, others
	 * are sent as their String form.
	 */
	public static String post(String url, Map<String, ?> params) {
		StringBuilder form = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					if (entry.getValue() == null) {
						continue;
					}
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			return send(url, "application/x-www-form-urlencoded; charset=UTF-8",
					form.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Posts params as multipart/form-data text parts and file as the part named fileField, under
	 * the file's own name.
	 */
	public static String postFile(String url, Map<String, String> params, String fileField, File file) {
		String boundary = UUID.randomUUID().toString();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
					+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			return send(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
		} catch (IOException e) {
			return null;
		}
	}

	private static String send(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			try {
				copy(in, reply);
			} finally {
				in.close();
			}
			return reply.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
