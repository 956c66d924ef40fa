/*
 * Fades a loaded image in over 500 ms the first time its URI completes loading in the process;
 * later completions of the same URI show it without the animation.
 */
package com.solnobex.importedGoods.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInLoadingListener extends SimpleImageLoadingListener {

	/**
	 * Static, so it is shared by all instances; it is never cleared, so it grows by one entry per
	 * distinct URI.
	 */
	static final List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// 图片仅在首次显示时淡入
			boolean firstDisplay = !loadedImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedImageUris.add(imageUri);
			}
		}
	}

}
