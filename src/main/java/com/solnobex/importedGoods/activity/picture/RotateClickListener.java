/*
 * Turns the crop image by ROTATION_DEGREES each time the rotate button is tapped.
 */
package com.solnobex.importedGoods.activity.picture;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
	
	private CropperPictureActivity activity;
	
	RotateClickListener(CropperPictureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cropView.rotateImage(CropperPictureActivity.ROTATION_DEGREES);
	}
	
}
