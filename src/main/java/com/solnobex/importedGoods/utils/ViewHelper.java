/*
 * Decodes an image file scaled down to the screen and turned upright from its EXIF orientation,
 * and stretches a ListView to the height of all its rows. createBitmap first reads only the image
 * bounds to pick a sample size, then decodes, then passes the result through readPictureDegree and
 * rotaingImageView. setPullLvHeight measures each adapter row and writes the sum into the list's
 * layout params.
 */
package com.solnobex.importedGoods.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import java.io.IOException;

/**
 * 视图及图片处理的工具方法
 * 
 */
public class ViewHelper {
	
	/**
	 * 图片压缩
	 * @param bigPath 图片的绝对路径
	 * @param context
	 * @return bitmap
	 */
	public static Bitmap createBitmap(String bigPath,Context context){
		Bitmap bm=null;
		Bitmap bitmap=null;
		try{
			// The context must be an Activity, since the cast fails otherwise and the method then
			// returns null.
			Display display=((Activity)context).getWindowManager().getDefaultDisplay();
			int width=display.getWidth();
			int height=display.getHeight();
			
			BitmapFactory.Options opt=new BitmapFactory.Options();
			 opt.inJustDecodeBounds=true;
			 // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			 // are kept.
			 bm=BitmapFactory.decodeFile(bigPath, opt);
			 int ret1=(int) Math.ceil((float)opt.outHeight/height);
			 // The larger ratio wins; a 4000x3000 image on a 1080x1920 screen gives
			 // ceil(3000/1920)=2 and ceil(4000/1080)=4, so it is sampled by 4.
			 int ret2=(int) Math.ceil((float)opt.outWidth/width);
			 
			 if(ret1>1||ret2>1){
				 if(ret1>ret2){
					 opt.inSampleSize=ret1;
				 }else{
					 opt.inSampleSize=ret2;
				 }	 
			 }
			 opt.inJustDecodeBounds=false;
			 
			 if(bm!=null){
				 bm.recycle();
			 }
			 
			 bm=BitmapFactory.decodeFile(bigPath, opt);
			 
			 int angle=readPictureDegree(bigPath);
			 bitmap=rotaingImageView(angle,bm);
			 if(bitmap==null){
				 return null;
			 }
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		 
		 return bitmap;
	}
	
/**
 * 读取图片EXIF信息中的旋转角度
 * @param path 图片文件路径
 * @return
 */
public static int readPictureDegree(String path) {
        int degree  = 0;
        try {
                ExifInterface exifInterface = new ExifInterface(path);
                // Any other orientation value, including mirrored ones, leaves the angle at 0, as
                // does a read failure.
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
        } catch (IOException e) {
                e.printStackTrace();
        }
        return degree;
}
/*
 * 旋转图片 
 * @param angle 
 * @param bitmap 
 * @return Bitmap 
 */
public static Bitmap rotaingImageView(int angle , Bitmap bitmap) { 
//旋转图片 动作 
Matrix matrix = new Matrix();; 
// The rotation is about the origin, and createBitmap's filtered copy sizes its output to the
// rotated bounds, so 90 or 270 swaps width and height.
matrix.postRotate(angle); 
//创建新的图片 
Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); 
return resizedBitmap; 
}
	
	/**
     *listview 加载项固定大小
     *
     *@param adapter
     */  
	public static void setPullLvHeight(ListView listView,Adapter adapter) {
		// 获取ListView对应的Adapter
		Adapter listAdapter = adapter;
		int totalHeight = 0;
		// Each row is built fresh through getView with no recycled view.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0); 
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight(); 
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds the divider height once between each pair of rows, using the list's own item count.
		params.height = totalHeight+ (listView.getDividerHeight() * (listView.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
