/*
 * Fades each image URI in the first time it finishes loading and shows it without animation
 * afterwards, tracking shown URIs in one list shared by every instance.
 */
package com.solnobex.importedGoods.activity.user;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeImageLoadingListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so all listeners and loader threads see one record for the life of
	 * the process; entries are only ever added.
	 */
	static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

	/* (non-Javadoc)
	 * @see com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener#onLoadingComplete(java.lang.String, android.view.View, android.graphics.Bitmap)
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed or empty load produces no animation and the URI is not recorded.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				// A 500 ms fade, after which the URI is recorded so a later load of the same image
				// is not animated again.
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(imageUri);
			}
		}
	}
}
