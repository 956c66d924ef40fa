package com.zxing.decode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.solnobex.importedGoods.R;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;

/**
 * The scan screen's handler: starts the preview and the decode thread, feeds it one preview frame
 * at a time until a frame decodes, and hands the code to the activity.
 */
public final class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity) {
        this.activity = activity;
        // Result points are not drawn on this screen, but DecodeThread needs a callback.
        this.decodeThread = new DecodeThread(activity, null, null, point -> { });
        this.decodeThread.start();
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            running = false;
            activity.handleDecode(((Result) message.obj).getText());
        } else if (message.what == R.id.decode_failed && running) {
            requestFrame();
        }
    }

    /** Stops the preview and the decode thread; pending results are dropped. */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
