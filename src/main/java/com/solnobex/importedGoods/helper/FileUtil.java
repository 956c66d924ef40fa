package com.solnobex.importedGoods.helper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image cache directory: the "images" folder in the app's external cache (or its internal cache when no
 * external storage is there), created on construction.
 */
public class FileUtil {

	private final File directory;

	public FileUtil(Context context) {
		File cache = context.getExternalCacheDir();
		directory = new File(cache != null ? cache : context.getCacheDir(), "images");
		directory.mkdirs();
	}

	/**
	 * The directory's absolute path, without a trailing separator
	 */
	public String getAbsolutePath() {
		return directory.getAbsolutePath();
	}

	/**
	 * Whether a file of that name is in the directory.
	 */
	public boolean fileExists(String fileName) {
		return new File(directory, fileName).exists();
	}

	/**
	 * Writes bitmap to path as a JPEG before returning; a failed write leaves no usable file.
	 */
	public void saveBitmap(String path, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the files directly in dir (the directory itself stays).
	 */
	public static void clearDirectory(String dir) {
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
