package com.pgyersdk.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /**
     * Writes the bitmap as a PNG. A null bitmap (no drawing cache) or a write error gives false.
     */
    public static Boolean save(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return Boolean.FALSE;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return Boolean.valueOf(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        } catch (IOException e) {
            return Boolean.FALSE;
        }
    }
}
