/*
 * Background thread that owns the decode Looper and its DecodeHandler. The constructor builds the
 * decode hints. run prepares the looper, creates the handler, opens a latch and loops. getHandler
 * waits on that latch, so the thread must be started before the handler is requested, or the
 * caller blocks indefinitely.
 */
package com.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.zxing.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
    public static final String BARCODE_BITMAP = "barcode_bitmap";
    private final CaptureActivity activity;
    /**
     * This latch has a count of one and is opened by run right after the handler is assigned. That
     * also makes the handler field visible to threads returning from await.
     */
    private final CountDownLatch decodeLatch;
    private Handler handler;
    private final Hashtable<DecodeHintType, Object> hints;

    DecodeThread(CaptureActivity captureActivity, Vector<BarcodeFormat> vector, String str,
            ResultPointCallback resultPointCallback) {
        this.activity = captureActivity;
        this.decodeLatch = new CountDownLatch(1);
        this.hints = new Hashtable(3);
        // A null or empty format list falls back to all 1D, QR Code and Data Matrix formats
        // together.
        if (vector == null || vector.isEmpty()) {
            Vector vector2 = new Vector();
            vector2.addAll(DecodeFormatManager.ONE_D_FORMATS);
            vector2.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            vector2.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
            vector = vector2;
        }
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, vector);
        if (str != null) {
            this.hints.put(DecodeHintType.CHARACTER_SET, str);
        }
        // Hashtable rejects null values, so resultPointCallback must be non-null or the
        // constructor throws NullPointerException.
        this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    Handler getHandler() {
        try {
            this.decodeLatch.await();
        } catch (InterruptedException e) {
        }
        return this.handler;
    }

    public void run() {
        Looper.prepare();
        this.handler = new DecodeHandler(this.activity, this.hints);
        this.decodeLatch.countDown();
        Looper.loop();
    }
}
