/*
 * Click handler that only finishes the capture activity it was constructed with, closing the
 * scanning screen.
 */
package com.zxing.activity;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final CaptureActivity activity;

    FinishActivityListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
