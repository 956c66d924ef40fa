/*
 * Download callback used by loadHeadImage and loadUploadImage; it sets the bitmap on the view
 * without checking which image the view now wants.
 */
package com.solnobex.importedGoods.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solnobex.importedGoods.utils.AsyncImageLoader.ImageDownloadedCallBack;

class ImageLoadCallback implements ImageDownloadedCallBack{
	@Override
	public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
