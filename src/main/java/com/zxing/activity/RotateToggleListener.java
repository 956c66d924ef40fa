/*
 * Flips the activity's toggleOn flag on each click, shows the matching icon passed through
 * ViewHelper.rotaingImageView with 90, and calls CameraManager's switchOff or switchOn so the
 * camera state follows the flag.
 */
package com.zxing.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.utils.ViewHelper;
import com.zxing.camera.CameraManager;

class RotateToggleListener implements View.OnClickListener {
    final CaptureActivity activity;

    RotateToggleListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    public void onClick(View v) {
        if (this.activity.toggleOn) {
            this.activity.toggleOn = false;
            // The drawable is cast to BitmapDrawable, so both icon resources must be bitmap
            // drawables or this cast throws ClassCastException.
            this.activity.toggleImage.setImageBitmap(ViewHelper.rotaingImageView(90, ((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.serach_icon_mirror2)).getBitmap()));
            CameraManager.get().switchOff();
            return;
        }
        this.activity.toggleOn = true;
        this.activity.toggleImage.setImageBitmap(ViewHelper.rotaingImageView(90, ((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.serach_icon_mirror1)).getBitmap()));
        CameraManager.get().switchOn();
    }
}
