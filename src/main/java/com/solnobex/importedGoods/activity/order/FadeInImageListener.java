/*
 * Fades an image in only the first time its URL finishes loading in this process, while later
 * loads of the same URL appear without animation.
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

/**
 * 加载图片监听事件处理类
 */
class FadeInImageListener extends SimpleImageLoadingListener {
    /**
     * Static and synchronized, so every listener instance shares one record. Entries are never
     * removed, and contains scans the linked list one element at a time.
     */
    static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap skips both the animation and the recording, so a failed URL still fades in
        // once it later loads.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUrls.add(imageUri);
            }
        }
    }
}
