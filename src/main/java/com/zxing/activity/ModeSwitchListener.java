/*
 * Flips the capture activity between two scan modes held in its shared codeType field, "0" and
 * "1". On each flip it swaps the mode icon and which of the two labels is black and which is gray.
 * BarcodeInputListener reads codeType to choose its prompt, and ConfirmInputListener sends it as
 * rbValue.
 */
package com.zxing.activity;

import android.view.View;

import com.solnobex.importedGoods.R;

class ModeSwitchListener implements View.OnClickListener {
    final CaptureActivity activity;

    ModeSwitchListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    public void onClick(View v) {
        // The early return makes one click flip the mode exactly once. Any value other than "0" or
        // "1" matches neither test and leaves everything unchanged.
        if (this.activity.codeType.equals("0")) {
            this.activity.modeImage.setImageResource(R.drawable.shangjia_icon_exchange2);
            this.activity.codeType = "1";
            this.activity.leftModeText.setTextColor(this.activity.getResources().getColor(R.color.black));
            this.activity.rightModeText.setTextColor(this.activity.getResources().getColor(R.color.gray));
            return;
        }
        if (this.activity.codeType.equals("1")) {
            this.activity.modeImage.setImageResource(R.drawable.shangjia_icon_exchange1);
            this.activity.codeType = "0";
            this.activity.leftModeText.setTextColor(this.activity.getResources().getColor(R.color.gray));
            this.activity.rightModeText.setTextColor(this.activity.getResources().getColor(R.color.black));
        }
    }
}
