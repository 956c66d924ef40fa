/*
 * Receives posted download results on the Looper of the thread that created it and hands the
 * bitmap and view to the callback; messages other than what = 111, or a null callback, are
 * ignored.
 */
package com.solnobex.importedGoods.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {
	final AsyncImageLoader loader;
	private final AsyncImageLoader.ImageDownloadedCallBack callBack;
	private final ImageView imageView;

	ImageHandler(AsyncImageLoader asyncImageLoader,
			AsyncImageLoader.ImageDownloadedCallBack imageDownloadedCallBack,
			ImageView view) {
		this.loader = asyncImageLoader;
		this.callBack = imageDownloadedCallBack;
		this.imageView = view;
	}

	public void handleMessage(Message msg) {
		if ((msg.what != 111) || (this.callBack == null))
			return;
		Bitmap bitmap = (Bitmap) msg.obj;
		this.callBack.onImageDownloaded(this.imageView, bitmap);
	}
}
