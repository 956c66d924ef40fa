/*
 * Sends a tap on the crop screen's close button to the activity's back handling, which finishes
 * the screen.
 */
package com.solnobex.importedGoods.activity.picture;

import android.view.View;

class CropBackClickListener implements View.OnClickListener {
	
	private CropperPictureActivity activity;
	
	CropBackClickListener(CropperPictureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		
	}
	
	
}
