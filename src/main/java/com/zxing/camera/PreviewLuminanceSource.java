package com.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The Y plane of a preview frame (width * height bytes at the start of the data) as zxing
 * luminance, and as a grey bitmap of the decoded frame.
 */
public final class PreviewLuminanceSource extends LuminanceSource {
    private final byte[] yuvData;

    public PreviewLuminanceSource(byte[] yuvData, int width, int height) {
        super(width, height);
        this.yuvData = yuvData;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(yuvData, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        byte[] matrix = new byte[getWidth() * getHeight()];
        System.arraycopy(yuvData, 0, matrix, 0, matrix.length);
        return matrix;
    }

    public Bitmap renderBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (yuvData[i] & 0xFF) * 0x010101;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
