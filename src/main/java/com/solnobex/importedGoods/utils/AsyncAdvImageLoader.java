/*
 * Loads advertisement images from URLs on background threads and keeps them in a per-loader cache
 * of soft references keyed by URL, so memory pressure can reclaim them. loadDrawable returns a
 * Drawable that is still cached at once and also delivers it through the callback. Otherwise it
 * starts a thread that fetches the image with loadImageFromUrl, caches the result and posts it
 * back. Every callback goes through a Handler created in loadDrawable, so it runs on the calling
 * thread, which must have a Looper.
 */
package com.solnobex.importedGoods.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 异步加载广告图片
 */
@SuppressLint("HandlerLeak")
public class AsyncAdvImageLoader {
    /**
     * 定义图片缓存
     */
    HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

    /**
     * 图片加载回调接口
     *
     */
    public interface ImageCallback {
        /**
         * Called on the thread that called loadDrawable, with the loaded Drawable and the URL it
         * came from.
         */
        void imageLoaded(Drawable myDrawable, String imageUrl);
    }// END ImageCallback

    /**
     * 异步加载图片的方法
     *
     * @param imageUrl
     *            URL
     * @param callback
     *            回调函数
     * @return Drawable
     */
    public Drawable loadDrawable(final String imageUrl,
                                 final ImageCallback callback) {
        // new Handler() binds to the calling thread's Looper; calling loadDrawable from a thread
        // without one throws at this line.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                callback.imageLoaded((Drawable) message.obj, imageUrl);
            }
        };
        // END handler
        // 如果缓存过就查找缓存中的Drawable对象(软引用)
        SoftReference<Drawable> cachedRef;
        // The map is locked for every read and write because loader threads write to it while
        // callers read it.
        synchronized (imageCache) {
            cachedRef = imageCache.get(imageUrl);
        }
        // A key whose soft reference has been cleared counts as a miss: the image is downloaded
        // again and the entry is replaced.
        if (cachedRef != null) {
            Drawable drawable = cachedRef.get();
            // Even on a hit the callback fires later through the handler, so the caller gets the
            // image both as the return value and in imageLoaded.
            if (drawable != null) handler.sendMessage(handler.obtainMessage(0,
                    drawable));
            else {
                // 开启一个线程加载图片
                new Thread(new Runnable() {
                    public void run() {
                        Drawable drawable = loadImageFromUrl(imageUrl);
                        // A failed download caches nothing and never calls back, so the caller
                        // sees only the earlier null return.
                        if(drawable!=null) {
                            synchronized (imageCache) {
                                imageCache.put(imageUrl, new SoftReference(drawable)); // 将加载的新内容添加到HashMap缓冲中
                            }
                            Message msg = handler.obtainMessage(0, drawable);
                            handler.sendMessage(msg);
                        }// END if
                    }// END run
                }).start();
            }// END if (drawable != null)
            // Returns the cached Drawable, or null when its reference was cleared and a reload is
            // running.
            return drawable;
        } else {
            // 开启一个线程加载图片
            new Thread(new Runnable() {
                public void run() {
                    Drawable drawable = loadImageFromUrl(imageUrl);
                    if(drawable!=null) {
                        synchronized (imageCache) {
                            imageCache.put(imageUrl, new SoftReference(drawable)); // 将加载的新内容添加到HashMap缓冲中
                        }
                        Message msg = handler.obtainMessage(0, drawable);
                        handler.sendMessage(msg);
                    }// END if
                }// END run
            }).start();
            // Two calls for the same uncached URL each start their own download.
            return null;
        }// END if (imageCache.containsKey(imageUrl))
    }// END loadDrawable

    /**
     * 通过URL加载图片
     *
     * @param url
     *            地址
     * @return Drawable
     */
    public static Drawable loadImageFromUrl(String url) {
        URL m;
        InputStream i = null;
        try {
            m = new URL(url);
            // The result of getContent() is cast to InputStream; a malformed URL or an IO error
            // prints the stack trace and returns null.
            i = (InputStream) m.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Drawable drawable;
        try {
            // createFromStream returns null when the bytes cannot be decoded, which loadDrawable
            // treats as a failed load.
            drawable = Drawable.createFromStream(i, " src ");
        } finally {
            // The stream is closed whether or not decoding succeeded.
            if (i != null) {
                try {
                    i.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }// END loadImageFromUrl

}// END class AsyncAdvImageLoader
