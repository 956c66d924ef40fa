package com.solnobex.importedGoods.helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Opens the stream of an image address.
 */
public class HttpDownloader {

	private static final HttpDownloader INSTANCE = new HttpDownloader();

	public static HttpDownloader getInstance() {
		return INSTANCE;
	}

	/**
	 * The content stream of url, or null when it cannot be opened; the caller closes it.
	 */
	public InputStream openStream(String url) {
		try {
			return new URL(url).openStream();
		} catch (IOException e) {
			return null;
		}
	}
}
