/*
 * Fades an image in the first time a given URL finishes loading into a view. Later loads of the
 * same URL show without the animation, and a list shared by all instances keeps track of which
 * URLs have already loaded.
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

class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so every listener instance shares one record; it grows by one entry
	 * per new URL and is not cleared here.
	 */
	static final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedBitmap) {
		// A null bitmap means nothing was loaded, so the URL is not recorded and a later load can
		// still fade in.
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			if (!loadedUrls.contains(imageUri)) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}

}
