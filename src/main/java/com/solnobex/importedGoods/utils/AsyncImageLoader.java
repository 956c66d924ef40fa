/*
 * Loads images into ImageViews from an in-memory BitmapCache keyed by URL, then from a file named
 * after the URL's last path segment, and otherwise queues a download on a two-thread pool. The
 * download task decodes the stream, fills both caches and posts the bitmap to an ImageHandler,
 * which hands it to the ImageDownloadedCallBack. The static helpers decode in two passes: bounds
 * first to choose an inSampleSize, then pixels. Thumbnails are also scaled and can be
 * centre-cropped.
 */
package com.solnobex.importedGoods.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solnobex.importedGoods.helper.FileUtil;
import com.solnobex.importedGoods.helper.Validator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import junit.framework.Assert;

public class AsyncImageLoader {
	
	/**
	 * Pixel budget for the thumbnail helpers, 1280 * 2160 = 2,764,800.
	 */
	private static final int MAX_DECODE_PICTURE_SIZE = 1280 * 2160;
	/**
	 * At most two downloads run at once; later ones wait in the pool's queue.
	 */
	private static final int MAX_THREAD_NUM = 2;
	private ExecutorService threadPools = null;
	BitmapCache bitmapCache = new BitmapCache();
	Context context;
	/**
	 * Read by ImageDownloadThread: "1" selects the cropped thumbnail decode, and anything else,
	 * including null, selects the 150x150 createBitmap decode.
	 */
	String type;
	
	/**缓存的位置**/
	FileUtil fileUtil;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	public AsyncImageLoader(Context activity) {
		
		fileUtil = new FileUtil(activity);
		threadPools = Executors.newFixedThreadPool(MAX_THREAD_NUM);
		this.context = activity;
	}
	
	/**
	 * 构造函数
	 * @param activity
	 * @param type
	 */
	public AsyncImageLoader(Context activity, String type) {
		fileUtil = new FileUtil(activity);
		threadPools = Executors.newFixedThreadPool(MAX_THREAD_NUM);
		this.type = type;
		this.context = activity;
	}
	
	/**
	 * 根据输入流构造图片
	 * @param is
	 * @param requestWidth
	 * @param requestHeight
	 * @return
	 */
	public static Bitmap createBitmap(InputStream is, int requestWidth, int requestHeight, Context context) {
		// The bytes are buffered because they are decoded twice, once for bounds and then for
		// pixels.
		ByteArrayOutputStream out = null;
		Bitmap bitmap = null;
		BitmapFactory.Options options;
		Bitmap tempBitmap;
		try {
			byte[] buffer = new byte[1024];
			int len = -1;
			
			out = new ByteArrayOutputStream();
			while((len = is.read(buffer)) != -1) {
				
				out.write(buffer, 0, len);
			}
			
			byte[] temp = out.toByteArray();
			
			int scaledSize;
			
			// A 0x0 request with a context targets the screen size.
			if(context != null && requestWidth == 0 && requestHeight == 0) { // 说明需要原尺寸显示
				
				DisplayMetrics dm = new DisplayMetrics();
				((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
				requestWidth = dm.widthPixels;
				requestHeight = dm.heightPixels;
			}
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			tempBitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length, options);
			// For a 4000x3000 image at 150x150, heightScale = ceil(3000/150) = 20 and widthScale =
			// ceil(26.67) = 27, so inSampleSize becomes 27.
			int heightScale = (int)Math.ceil((options.outHeight / (float)requestHeight));
			int widthScale = (int)Math.ceil((options.outWidth / (float)requestWidth));
			
			// Sampling happens only when both axes exceed the target: 300x100 at 150x150 gives 2
			// and 1, so it decodes at full size.
			if(heightScale > 1 && widthScale > 1) {
				
				if(heightScale > widthScale) {
					scaledSize = heightScale;
				} else {
					scaledSize = widthScale;
				}
				options.inSampleSize = scaledSize;
			}
			
			options.inJustDecodeBounds = false;
			
			// A bounds-only decode returns no bitmap, so this is normally null.
			if(tempBitmap != null) {
				
				tempBitmap.recycle();
			}
			bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length, options);
			
			return bitmap;
			
		} catch(Exception e) {
			
			e.printStackTrace();
			
			return null;
			
		} finally {
			
			// The caller's stream is closed here whether or not decoding succeeded.
			if(is != null) {
				
				try {
					is.close();
					
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
			
			if(out != null) {
				try {

					out.close();
				} catch(IOException e) {
					
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 提取缩略图（利用BitmapFactory.Options的inSampleSize属性进行原始数据的采样）
	 * 
	 * 利用BitmapFactory.Options中的属性，可以在不真正载入图片的情况下获取图片的宽高、
	 * MIME类型。通过该技术，可以显著的提高软件的图片管理列表的显示性能。
	 * 
	 * 如果待加载图片远远大于所需显示的图片大小，这将是非常高效的做法。
	 * 
	 * 主要使用如下两个属性及所产生的相应结果：
	 *  1. inJustDecodeBounds = true 此时BitmapFactory会去读取图片的长宽类型等信息，而不会真正将图片加载到内存中来。
	 *  2. inSampleSize = 2 图片将以1/4的样式加载到内存中来，其实也就是建idx为2的采样（宽和高均变成为原来的1/2），图片大小为原始图片的1/4。
	 */
	public static Bitmap extractThumbNail(final String path, final int height, final int width,
																final boolean crop) {
		
		int inWidth = width;
		int inHeight = height;
		
		// A height of 0 means a square target of the given width.
		if(inHeight == 0) {
			inHeight = inWidth;
		}
		
		// Fails with a junit AssertionFailedError, not null, for an empty path or a non-positive
		// size.
		Assert.assertTrue(path != null && !path.equals("") && inHeight > 0 && inWidth > 0);
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		
		try {
			opts.inJustDecodeBounds = true;  
	        bitmap = BitmapFactory.decodeFile(path, opts);  
	          
	        if(bitmap != null) {
	        	
	        	bitmap.recycle();
	        }
	        
	        // Crop takes the smaller source-to-target ratio so the image still covers the target,
	        // and fit takes the larger so the image lies inside it. For 4000x3000 into 200x200 the
	        // ratios are 15 and 20, so crop samples by 15 and fit by 20.
	        double scaleByHeight = opts.outHeight * 1.0 / inHeight;  
	        double scaleByWidth = opts.outWidth * 1.0 / inWidth;  
	        
	        double scale = crop ? (scaleByHeight > scaleByWidth ? scaleByWidth : scaleByHeight) : 
	        							(scaleByHeight < scaleByWidth ? scaleByWidth : scaleByHeight);  
	        
	        opts.inSampleSize = (int)scale;
	        
	        if(opts.inSampleSize <= 1) {
	        	
	        	opts.inSampleSize = 1;
	        }
	        
	        // 12,000,000 / 15 = 800,000 already fits the budget, so 15 stays.
	        while((opts.outHeight * opts.outWidth / opts.inSampleSize) > MAX_DECODE_PICTURE_SIZE) {
	        	
	        	opts.inSampleSize++;
	        }
	        
	        int scaleWidth = 0, scaleHeight = 0;
	        
	        // The output keeps the source aspect ratio: the 200x200 example becomes 266x200 when
	        // cropping and 200x150 when fitting.
	        if(crop) {
	        	
	        	if(scaleByHeight > scaleByWidth) {
	        		
	        		scaleHeight = (int)(inWidth * 1.0 * opts.outHeight / opts.outWidth);
	        		scaleWidth = inWidth;
	        	} else {
	        		
	        		scaleWidth = (int)(inHeight * 1.0 * opts.outWidth / opts.outHeight);
	        		scaleHeight = inHeight;
	        	}
	        } else {
	        	
	        	if(scaleByHeight < scaleByWidth) {
	        		
	        		scaleHeight = (int)(inWidth * 1.0 * opts.outHeight / opts.outWidth);
	        		scaleWidth = inWidth;
	        	} else {
	        		
	        		scaleWidth = (int)(inHeight * 1.0 * opts.outWidth / opts.outHeight);
	        		scaleHeight = inHeight;
	        	}
	        }
	        
	        opts.inJustDecodeBounds = false;
	        bitmap = BitmapFactory.decodeFile(path, opts);  
	        if(bitmap == null) {
	        	
	        	return null;
	        }
	        
	        Bitmap oldBitmap = bitmap;
	        
	        // The sampled bitmap is resized to exactly that size and released once the copy
	        // exists.
	        bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
	        
	        if(bitmap != null) {
	        	
	        	oldBitmap.recycle();
	        } else {
	        	
	        	bitmap = oldBitmap;
	        }
	        
	        if(crop) {
	        	
	        	oldBitmap = bitmap;
	        	
	        	// Shifting the excess right by one centres the window: 266x200 is cut from x = 33,
	        	// y = 0.
	        	bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - inWidth) >> 1,
	        			(bitmap.getHeight() - inHeight) >> 1, inWidth, inHeight);
	        	
	        	if(bitmap != null) {
	        		
	        		oldBitmap.recycle();
	        	} else {
	        		
	        		return oldBitmap;
	        	}
	        }
	      //修复配图中有的图片发生转向
	      		 int degree = ViewHelper.readPictureDegree(path);
	      		 // The result of ViewHelper.rotaingImageView for the degree read from the file
	      		 // replaces the bitmap; the stream variant skips this.
	      		 bitmap=ViewHelper.rotaingImageView(degree, bitmap);
		} catch(OutOfMemoryError error) {

			error.printStackTrace();
			
			return null;
		}
		
		return bitmap;
	}
	
	/**
	 * 提取缩略图（利用BitmapFactory.Options的inSampleSize属性进行原始数据的采样）
	 * 
	 * 利用BitmapFactory.Options中的属性，可以在不真正载入图片的情况下获取图片的宽高、
	 * MIME类型。通过该技术，可以显著的提高软件的图片管理列表的显示性能。
	 * 
	 * 如果待加载图片远远大于所需显示的图片大小，这将是非常高效的做法。
	 * 
	 * 主要使用如下两个属性及所产生的相应结果：
	 *  1. inJustDecodeBounds = true 此时BitmapFactory会去读取图片的长宽类型等信息，而不会真正将图片加载到内存中来。
	 *  2. inSampleSize = 2 图片将以1/4的样式加载到内存中来，其实也就是建idx为2的采样（宽和高均变成为原来的1/2），图片大小为原始图片的1/4。
	 */
	public static Bitmap extractThumbNailByInputStream(InputStream is, final int height, final int width,
																final boolean crop) {
		
		int inWidth = width;
		int inHeight = height;
		
		// Uses the same algorithm on buffered bytes, except that any Exception gives null, the
		// stream is always closed, a failed crop keeps the scaled image and no rotation is
		// applied.
		if(inHeight == 0) {
			inHeight = inWidth;
		}
		BitmapFactory.Options opts;
		Bitmap bitmap = null;
		ByteArrayOutputStream out = null;
		try {
			byte[] buffer = new byte[1024];
			int len = -1;
			
			out = new ByteArrayOutputStream();
			while((len = is.read(buffer)) != -1) {
				
				out.write(buffer, 0, len);
			}
			
			byte[] temp = out.toByteArray();
			
			opts = new BitmapFactory.Options();  
			opts.inJustDecodeBounds = true;  
	        bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length, opts);
	        if(bitmap != null) {
	        	
	        	bitmap.recycle();
	        }
	        
	        double scaleByHeight = opts.outHeight * 1.0 / inHeight;  
	        double scaleByWidth = opts.outWidth * 1.0 / inWidth;  
	        
	        double scale = crop ? (scaleByHeight > scaleByWidth ? scaleByWidth : scaleByHeight) :   
                (scaleByHeight < scaleByWidth ? scaleByWidth : scaleByHeight);  
	        
	        opts.inSampleSize = (int)scale;
	        
	        if(opts.inSampleSize <= 1) {
	        	
	        	opts.inSampleSize = 1;
	        }
	        while(opts.outHeight * opts.outWidth / opts.inSampleSize > MAX_DECODE_PICTURE_SIZE) {
	        	
	        	opts.inSampleSize++;
	        }
	        
	        int scaleWidth = inWidth, scaleHeight = inHeight;
	        
	        // When ImageDownloadThread runs and DialogHelper.getScreenWidth returns 1080, the
	        // target is 1080x406. A 1600x1200 source then has ratios 2.96 and 1.48, so
	        // inSampleSize is 1, scaling gives 1080x810 and the crop starts at y = 202.
	        if(crop) {
	        	
	        	if(scaleByHeight > scaleByWidth) {
	        		
	        		scaleHeight = (int)(inWidth * 1.0 * opts.outHeight / opts.outWidth);
	        		scaleWidth = inWidth;
	        	} else {
	        		
	        		scaleWidth = (int)(inHeight * 1.0 * opts.outWidth / opts.outHeight);
	        		scaleHeight = inHeight;
	        	}
	        } else {
	        	
	        	if(scaleByHeight < scaleByWidth) {
	        		
	        		scaleHeight = (int)(inWidth * 1.0 * opts.outHeight / opts.outWidth);
	        		scaleWidth = inWidth;
	        	} else {
	        		
	        		scaleWidth = (int)(inHeight * 1.0 * opts.outWidth / opts.outHeight);
	        		scaleHeight = inHeight;
	        	}
	        }
	        
	        opts.inJustDecodeBounds = false;
	        bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length, opts);  
	          
	        if(bitmap == null) {
	        	
	        	return null;
	        }
	        
	        Bitmap oldBitmap = bitmap;
	        bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);

	        if(bitmap != null) {
	        	
	        	oldBitmap.recycle();
	        } else {
	        	
	        	bitmap = oldBitmap;
	        }
	        
	        if(crop) {
	        	
	        	oldBitmap = bitmap;
	        	
	        	bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - inWidth) >> 1,
	        											(bitmap.getHeight() - inHeight) >> 1, inWidth, inHeight);
	        	
	        	if(bitmap != null) {
	        		
	        		oldBitmap.recycle();
	        	} else {
	        		
	        		bitmap = oldBitmap;
	        	}
	        }
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch(IOException e) {
					
					e.printStackTrace();
				}
			}
			
			if(out != null) {
				try {

					out.close();
				} catch(IOException e) {
					
					e.printStackTrace();
				}
			}
		}
		
		return bitmap;
	}
	
	/**
	 * 异步下载图片
	 * @param imageView
	 * @param imageUrl
	 * @param callBack
	 */
	@SuppressLint("HandlerLeak")
	public Bitmap loadImage(final ImageView imageView,  final String imageUrl, final ImageDownloadedCallBack callBack) {
		// A memory or disk hit is returned at once; otherwise null is returned and a queued
		// download later reaches callBack.
		if(Validator.isEffective(imageUrl)) {
			// "a/b/c.jpg" maps to c.jpg, so URLs sharing a last segment share one cache file.
			String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			String filePath = fileUtil.getAbsolutePath() + "/" + fileName;

			Bitmap bitmap = bitmapCache.getBitmap(imageUrl);

			if (bitmap != null) {

				return bitmap;
			}

			if (fileUtil.fileExists(fileName)) {

				// Disk hits decode at full size and are then kept in memory; a failed decode
				// returns null without downloading.
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap != null) {
					bitmapCache.putBitmap(imageUrl, bitmap);
				}
				return bitmap;
			}

			if (imageUrl != null && !imageUrl.equals("")) {


				// ImageHandler calls Handler's no-argument constructor, which binds it to this
				// thread's Looper, so loadImage must run on a thread that has one, such as the
				// main thread.
				ImageHandler handler = new ImageHandler(this, callBack, imageView);
				// 调用线程池下载

				ImageDownloadThread task = new ImageDownloadThread(this,
						imageUrl, filePath, handler);
				threadPools.execute(task);

			}

		}
		return null;
	}
	
	
	/**
	 * 关闭线程池
	 */
	public void shutDownThreadPool() {
		
		// A second call does nothing. Queued downloads still finish, but afterwards loadImage has
		// no pool to queue new ones on.
		if(threadPools != null) {
			
			threadPools.shutdown();
			threadPools = null;
		}
	}

	public interface ImageDownloadedCallBack {
		/**
		 * Called on the handler's thread with the view passed to loadImage and a non-null bitmap.
		 */
		void onImageDownloaded(ImageView imageView, Bitmap bitmap);
	}
}
