/*
 * Runs on the decode thread and turns preview frames into barcode results. A decode message
 * carries the frame bytes in obj and its width and height in arg1 and arg2. The frame is rotated a
 * quarter turn, binarized with HybridBinarizer and decoded by MultiFormatReader. The outcome goes
 * to the capture activity's handler as decode_succeeded, with the result and a rendered bitmap, or
 * as decode_failed. A quit message stops this thread's looper.
 */
package com.zxing.decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solnobex.importedGoods.R;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;
import com.zxing.camera.PreviewLuminanceSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler {
    private static final String TAG = DecodeHandler.class.getSimpleName();
    private final CaptureActivity activity;
    /**
     * One reader serves every frame: its hints are set once in the constructor, and it is reset
     * after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        this.reader.setHints(hints);
        this.activity = activity;
    }

    private void decodeFrame(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;
        // Rotate the frame 90 degrees clockwise before decoding
        byte[] rotatedData = new byte[data.length];
        int y = 0;
        while (y < height) {
            int x = 0;
            while (x < width) {
                // Source pixel (x, y) goes to row x, column height-1-y of a frame that is height
                // pixels wide. For width 4 and height 2, pixel x=1, y=0 lands at index 2-0-1+1*2 =
                // 3, which is row 1, column 1. Only width*height bytes are moved, so any later
                // bytes in rotatedData stay zero.
                rotatedData[((((height - y) - 1) + (x * height)))] = data[(x + (y * width))];
                x++;
            }
            y++;
        }
        // Width and height are passed swapped because the rotated frame is height pixels wide and
        // width pixels tall.
        PreviewLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, height, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = this.reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
        } finally {
            // The reset runs in finally, so reader state is cleared after both success and failure
            // before the next frame.
            this.reader.reset();
        }
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(this.activity.getHandler(), R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The bitmap is rendered from the same rotated source and stored under
            // DecodeThread.BARCODE_BITMAP.
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, source.renderBitmap());
            message.setData(bundle);
            message.sendToTarget();
            return;
        }
        Message.obtain(this.activity.getHandler(), R.id.decode_failed).sendToTarget();
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode /*R.id.decode*/:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                return;
            case R.id.quit /*R.id.quit*/:
                // This quits the looper of the current thread, which ends DecodeThread.run.
                Looper.myLooper().quit();
                return;
            default:
                return;
        }
    }
}
