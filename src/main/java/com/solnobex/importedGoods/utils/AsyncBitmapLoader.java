/*
 * Loads images from URLs as Bitmaps. loadBitmap returns a cached Bitmap at once and also passes it
 * to the callback; otherwise it downloads the image on a new thread, stores it and posts it back
 * through a Handler bound to the calling thread. The cache holds strong references in a plain
 * HashMap, so every loaded bitmap stays in memory for the life of the loader. Access to the map is
 * under a lock on the map.
 */
package com.solnobex.importedGoods.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 异步加载图片所用的图片加载器类
 */
public class AsyncBitmapLoader {
    /**
     * 定义图片缓存
     * HashMap是一个Map<K, V>的实现类
     */
    HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();

    /**
     * 图片加载回调接口
     *
     */
    public interface ImageCallback {
        void imageLoaded(Bitmap myBitmap, String imageUrl);
    }// END ImageCallback

    /**
     * 异步加载图片的方法
     *
     * @param imageUrl
     *            URL
     * @param callback
     *            回调函数
     * @return Bitmap
     */
    public Bitmap loadBitmap(final String imageUrl,
                                 final ImageCallback callback) {
        // Created per call on the caller's thread, which must have a Looper; the callback runs on
        // that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                callback.imageLoaded((Bitmap) message.obj, imageUrl);
            }
        };
        // END handler
        // 如果缓存过就查找缓存中的Bitmap对象
        boolean cached;
        Bitmap bitmap;
        synchronized (imageCache) {
            // Both lookups sit in one locked block, so they see the same state of the map.
            cached = imageCache.containsKey(imageUrl);
            bitmap = imageCache.get(imageUrl);
        }
        if (cached) {
            // On a hit the callback still fires later through the handler, in addition to the
            // return value.
            if (bitmap != null) handler.sendMessage(handler.obtainMessage(0, bitmap));
            else {
                // 开启一个线程加载图片
                new Thread(new Runnable() {
                    public void run() {
                        Bitmap bitmap = loadImageFromUrl(imageUrl);
                        if(bitmap!=null) {
                            synchronized (imageCache) { imageCache.put(imageUrl, bitmap); } // 将加载的新内容添加到HashMap缓冲中
                            Message msg = handler.obtainMessage(0, bitmap);
                            handler.sendMessage(msg);
                        }// END if
                    }// END run
                }).start();
            }
            return bitmap;
        } else {
            // 开启一个线程加载图片
            new Thread(new Runnable() {
                public void run() {
                    Bitmap bitmap = loadImageFromUrl(imageUrl);
                    // A null result from a failed download or decode leaves the cache untouched
                    // and skips the callback.
                    if(bitmap!=null) {
                        synchronized (imageCache) { imageCache.put(imageUrl, bitmap); } // 将加载的新内容添加到HashMap缓冲中
                        Message msg = handler.obtainMessage(0, bitmap);
                        handler.sendMessage(msg);
                    }// END if
                }// END run
            }).start();
            // A miss returns null at once; the bitmap arrives only through imageLoaded.
            return null;
        }// END if (imageCache.containsKey(imageUrl))
    }// END loadBitmap

    /**
     * 通过URL加载图片
     *
     * @param url
     *            地址
     * @return Bitmap
     */
    public static Bitmap loadImageFromUrl(String url) {
        URL m;
        InputStream i = null;
        try {
            m = new URL(url);
            // Malformed URLs and IO errors print the stack trace and yield null.
            i = (InputStream) m.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap drawable;
        try {
            // decodeStream returns null for data it cannot decode.
            drawable =  BitmapFactory.decodeStream(i);
        } finally {
            // Closes the stream whether or not decoding succeeded.
            try { i.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        return drawable;
    }// END loadImageFromUrl

}// END class AsyncBitmapLoader
