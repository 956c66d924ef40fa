/*
 * Static helpers that build dialogs and attach touch listeners from this package to ImageButtons.
 * createDialog's confirm button runs LogoutClickListener, and the two image-button helpers attach
 * a background-swapping or an image-toggling listener. intDialog builds a spinner dialog, and the
 * showDialog methods show a message with one dismiss button.
 */
package com.solnobex.importedGoods.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageButton;

@SuppressLint("ClickableViewAccessibility")
public class CommonControls {

	/**
	 * 创建普通的对话框对象
	 * @param context
	 * @param title
	 * @param message
	 * @return
	 */
	public static AlertDialog createDialog(Context context, String title, String message) {
		
		Builder builder = new Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// LogoutClickListener casts the context to an Activity, so createDialog needs one. The
		// dialog is returned unshown, and cancel, having a null listener, just closes it.
		builder.setPositiveButton("确定", new LogoutClickListener(context));
		builder.setNegativeButton("取消", null);
		
		return builder.create();
	}
	
	/**
	 * 创建图片按钮（去图片的点击事件，同时布置布置点击事件）
	 * @param activity
	 * @param viewResId
	 * @param bgResId
	 * @param pressedBgResId
	 * @return
	 */
	public static ImageButton getImageButton(final Activity activity, final int viewResId, 
													final int bgResId, final int pressedBgResId) {

		ImageButton imageButton = (ImageButton)activity.findViewById(viewResId);
		// The view must be an ImageButton in the activity's current layout; pressedBgResId comes
		// first to match ImagePressTouchListener's pressed-then-normal order.
		imageButton.setOnTouchListener(new ImagePressTouchListener(imageButton,pressedBgResId,bgResId));

		return imageButton;
	}
	
	/**
	 * 创建图片按钮（去图片的点击事件，同时布置布置点击事件）
	 * @param activity
	 * @param viewResId
	 * @param bgResId
	 * @param pressedBgResId
	 * @param currentBgResId
	 * @return
	 */
	public static ImageButton getImageButton2(final Activity activity,final int viewResId, final int bgResId, 
												final int pressedBgResId, boolean currentBgResId) {
		ImageButton imageButton = (ImageButton)activity.findViewById(viewResId);
		// The boolean is the listener's starting state: true means the next press shows bgResId,
		// and false means it shows pressedBgResId.
		imageButton.setOnTouchListener(new ToggleImageTouchListener(currentBgResId,activity,bgResId,pressedBgResId));

		return imageButton;
	}
	
	/**
	 * 初始化进度条对话对象
	 * 
	 * @param message
	 * @param activity
	 * @return
	 */
	public static ProgressDialog intDialog(String title,String message, Activity activity) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		// The back key cannot cancel this dialog, so the caller must dismiss it.
		progressDialog.setCancelable(false);
		return progressDialog;
	}
	
	/**
	 * 弹出窗口默认样式
	 * @param title
	 * @param message
	 * @param activity
	 */
	public static void showDialog(String title, String message, Activity activity) {
		Builder builder = new Builder(activity);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton("确认", new DismissOnClickListener());
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	/**
	 * 弹出提示窗口
	 * @param title
	 * @param message
	 * @param activity
	 */
	public static void showDialog2(String title, String message, Activity activity) {
		Builder builder = new Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		// Behaves like showDialog; DismissOnClickListenerSecond also only dismisses.
		builder.setPositiveButton("确认", new DismissOnClickListenerSecond());
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
