/*
 * Names for the scan intent action and its extras: mode keys for product, one-dimensional, QR Code
 * and Data Matrix scanning, options for formats, character set and saving history, and the keys
 * for the returned result text and format.
 */
package com.zxing.decode;

public final class ScanIntents {
    public static final String ACTION = "com.google.zxing.client.android.SCAN";
    public static final String CHARACTER_SET = "CHARACTER_SET";
    public static final String DATA_MATRIX_MODE = "DATA_MATRIX_MODE";
    public static final String ONE_D_MODE = "ONE_D_MODE";
    public static final String PRODUCT_MODE = "PRODUCT_MODE";
    public static final String QR_CODE_MODE = "QR_CODE_MODE";
    public static final String SAVE_HISTORY = "SAVE_HISTORY";
    public static final String SCAN_FORMATS = "SCAN_FORMATS";
    public static final String SCAN_MODE = "SCAN_MODE";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    public static final String SCAN_RESULT_FORMAT = "SCAN_RESULT_FORMAT";

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private ScanIntents() {
    }
}
