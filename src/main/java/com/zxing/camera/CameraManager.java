package com.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the scan screen, shared through get(). Without a camera (or when it cannot be
 * opened) openDriver returns false and the other calls do nothing, so the screen still works for
 * manual entry.
 */
public final class CameraManager {
    private static CameraManager cameraManager;
    private Camera camera;

    private CameraManager() {
    }

    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /** Opens the camera onto the preview surface, turned for portrait. False when there is none. */
    public boolean openDriver(SurfaceHolder holder) {
        if (camera != null) {
            return true;
        }
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            closeDriver();
            return false;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * Sends the next preview frame to the handler: what = message, obj = the NV21 bytes, arg1 =
     * width, arg2 = height.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                public void onPreviewFrame(byte[] data, Camera frameCamera) {
                    Camera.Size size = frameCamera.getParameters().getPreviewSize();
                    handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /** Torch on. */
    public void switchOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Torch off. */
    public void switchOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        }
    }

    /** The luminance of a whole frame of the given size (the Y plane comes first in NV21). */
    public PreviewLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PreviewLuminanceSource(data, width, height);
    }
}
