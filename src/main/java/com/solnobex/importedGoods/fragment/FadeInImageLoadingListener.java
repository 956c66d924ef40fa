/*
 * Fades a loaded image into its ImageView over 500 ms the first time its URL is shown by any
 * instance of this listener, and shows later loads of the same URL without animation.
 */
package com.solnobex.importedGoods.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 一个动画图像加载的监听器类,一张图片显示一次
 */
class FadeInImageLoadingListener extends SimpleImageLoadingListener {
    /**
     * Static and synchronized, so every listener instance shares one record of shown URLs across
     * threads; contains() scans the list linearly and entries are never removed.
     */
    static final List<String> loadedUrls = Collections
            .synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A failed load records nothing, so that URL can still fade in on its next successful
        // load.
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
