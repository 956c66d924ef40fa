/*
 * Runs one download queued by AsyncImageLoader.loadImage on a pool thread. It opens the URL
 * through HttpDownloader and decodes the stream with the helper chosen by the loader's type. It
 * then stores the bitmap in the memory cache and at filePath and posts it to the handler. If
 * decoding yields null, nothing is posted and the callback never runs.
 */
package com.solnobex.importedGoods.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.HttpDownloader;
import com.solnobex.importedGoods.helper.Validator;

import java.io.InputStream;

class ImageDownloadThread extends Thread {
	final AsyncImageLoader loader;
	private final String imageUrl;
	private final String filePath;
	private final Handler handler;

	ImageDownloadThread(AsyncImageLoader asyncImageLoader,
			String url, String path, Handler messageHandler) {
		this.loader = asyncImageLoader;
		this.imageUrl = url;
		this.filePath = path;
		this.handler = messageHandler;
	}

	public void run() {
		InputStream stream = HttpDownloader.getInstance().openStream(
				this.imageUrl);

		Bitmap bitmap = null;
		// 判断当前显示是否是缩略图
		if (Validator.isEffective(loader.type) && loader.type.equals("1")) {
			
			bitmap = AsyncImageLoader.extractThumbNailByInputStream(stream,
					(int) (DialogHelper.getScreenWidth(loader.context) / 2.66),
					DialogHelper.getScreenWidth(loader.context), true);
		} else {
			
			// This only downsamples, so a 300x100 image keeps its full size.
			bitmap= AsyncImageLoader.createBitmap(stream, 150, 150, loader.context);
		}
		if (bitmap != null) {
			loader.bitmapCache.putBitmap(this.imageUrl, bitmap);
			loader.fileUtil.saveBitmap(this.filePath, bitmap);
			Message message = new Message();
			// 111 is the only what value ImageHandler acts on.
			message.what = 111;
			message.obj = bitmap;
			this.handler.sendMessage(message);
		}
	}
}
