/*
 * Download callback that sets the bitmap only if the view's tag still equals the one it was
 * created with.
 */
package com.solnobex.importedGoods.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solnobex.importedGoods.utils.AsyncImageLoader.ImageDownloadedCallBack;

class TaggedImageLoadCallback implements ImageDownloadedCallBack{
	
	private final String tag ;
	
	TaggedImageLoadCallback(String tag) {
		this.tag = tag ;
	}

	@Override
	public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
		// A view with no tag, or one retagged for another image while loading, keeps its current
		// image.
		if(imageView.getTag() != null && imageView.getTag().equals(tag)) {
			imageView.setImageBitmap(bitmap) ;
		}
	}
}
