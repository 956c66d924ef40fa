package com.zxing.c;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.zxing.encoding.EncodingHandler;

/**
 * The QR encoder under its obfuscated name (used by the payment list).
 */
public final class a_2 {
    private a_2() {
    }

    public static Bitmap a(String text, int size) throws WriterException {
        return EncodingHandler.createQrCode(text, size);
    }
}
