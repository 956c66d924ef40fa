/*
 * Caches bitmaps in memory by image URL in an LruCache holding up to 4 * 1024 * 1024 = 4,194,304
 * bytes, sized per entry by BitmapLruCache; a miss returns null.
 */
package com.solnobex.importedGoods.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {

	private LruCache<String, Bitmap> mCache;

	// 初始化内存缓存容量
	public BitmapCache() {
		// 设置最大内存为4M
		int maxSize = 4 * 1024 * 1024;
		mCache = new BitmapLruCache(this, maxSize);
	}

	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}
}
