/*
 * Sizes each entry as row bytes times height, so the maxSize passed in is a byte budget rather
 * than an entry count.
 */
package com.solnobex.importedGoods.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapCache cache;

	BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
		super(maxSize);
		this.cache = bitmapCache;
	}

	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
