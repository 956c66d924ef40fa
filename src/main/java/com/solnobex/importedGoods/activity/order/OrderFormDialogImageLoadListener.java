/*
 * Fades in an order dialog image the first time its URI loads. It records URIs in a static list
 * shared by every instance, so repeat loads show without the fade.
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

class OrderFormDialogImageLoadListener extends SimpleImageLoadingListener {
	/**
	 * This list is separate from the review listener's list, so a URI faded in there still fades
	 * in here.
	 */
	static final List<String> shownUris =
			Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		if (bitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownUris.add(imageUri);
			}
		}
	}
}
