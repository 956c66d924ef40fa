/*
 * Saves the current crop as a JPEG and starts its upload.
 */
package com.solnobex.importedGoods.activity.picture;

import android.view.View;

import java.util.UUID;

class  SaveCropClickListener implements View.OnClickListener {
	private CropperPictureActivity activity;
	SaveCropClickListener(CropperPictureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.croppedBitmap = activity.cropView.getCroppedImage();
		// A random UUID name keeps each save from overwriting an earlier file, for example
		// "<dir>/3f2a….jpg".
		String path = activity.fileUtil.getAbsolutePath()+"/"+UUID.randomUUID()+".jpg";
		activity.fileUtil.saveBitmap( path, activity.croppedBitmap);
		new UploadImageTask(activity).execute(path);
	}
	
}
