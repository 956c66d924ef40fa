/*
 * Drives one feedback session as a singleton. show() sets up app config, builds the feedback
 * dialog with submit and cancel buttons, optionally captures the calling Activity's window on a
 * background task, and shows the dialog. The button and dialog listeners share its dialogBuilder,
 * dialog, screenshotFile and context fields, and setDialogShowing() lets them keep the dialog open
 * after a button press. Dismissal calls release(), which notifies the FeedbackListener and drops
 * the singleton, so setters must be applied to getInstance() before show() and are lost once the
 * dialog closes.
 */
package com.pgyersdk.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.pgyersdk.analytics.Analytics;
import com.pgyersdk.config.AppConfig;
import com.pgyersdk.utils.FeedbackCache;
import com.pgyersdk.utils.FeedbackSession;
import com.pgyersdk.utils.KeyParser;
import com.pgyersdk.utils.PreferenceUtil;
import com.pgyersdk.utils.StringUtil2;
import com.pgyersdk.utils.TaskRunner;
import com.pgyersdk.views.FeedbackDialogBuilder;

import java.io.File;
import java.lang.reflect.Field;

public class FeedbackController {
	private static FeedbackController instance = null;
	public static ShakeSensor shakeSensor;
	private int theme;
	FeedbackDialogBuilder dialogBuilder;
	Context context;
	Handler handler;
	AlertDialog dialog;
	/**
	 * Filled in by the cancel button from the builder so that its emptiness check can see an
	 * attached screenshot.
	 */
	File screenshotFile;
	private FeedbackListener listener = null;
	/**
	 * Static, so it survives release() and receives the result of every SaveScreenshotTask.
	 */
	static ScreenshotListener screenshotListener;
	boolean skipScreenshot = false;
	/**
	 * Path the latest screenshot is written to; SaveScreenshotTask reports this field, not its own
	 * path, to the listener.
	 */
	String screenshotPath = "";

	public static FeedbackController getInstance() {
		if (instance == null) {
			instance = new FeedbackController();
		}
		return instance;
	}

	/**
	 * 截屏
	 */
	private void takeScreenshot(Context context, String filepath) {
		// The context must be an Activity, and show() only calls this method when it is one. The
		// decor view's drawing cache supplies the current window contents, and only the file write
		// runs off the UI thread.
		View view = ((Activity) context).getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		Bitmap b1 = view.getDrawingCache();
		Log.d("takeScreenshot filepath", filepath);

		SaveScreenshotTask saveTask = new SaveScreenshotTask(this, b1, filepath);
		TaskRunner.execute(saveTask);
	}

	// 通过反射修改 mShowing，控制点击按钮后对话框是否关闭
	static void setDialogShowing(DialogInterface di, Boolean status) {
		try {
			// The field is looked up only on the direct superclass of the runtime class; if that
			// class does not declare mShowing, the exception is printed and the flag stays as it
			// was.
			Class<?> superclass = di.getClass().getSuperclass(); // 获取直接父类
			Field f = superclass.getDeclaredField("mShowing"); // 获取 mShowing 字段
			f.setAccessible(true); // 参数设置为true，可使用反射调用可访问 private 的属性
			try {
				f.set(di, status.booleanValue());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	public static void setScreenshotListener(ScreenshotListener listen) {
		screenshotListener = listen;
	}

	final boolean hasStoragePermission(Context context) {
		int perm = context
				.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Nulling instance makes the next getInstance() create a fresh controller with the default
	 * theme, listener and screenshot setting.
	 */
	final void release() {
		FeedbackCache.getInstance().release();
		FeedbackSession.getInstance().destroy();
		if (listener != null) {
			listener.onStop();
		}
		dialogBuilder = null;
		instance = null;
	}

	private void initHandler() {
		handler = new ResultHandler(this);
	}

	/**
	 * Setters return the static instance rather than this; when reached through getInstance(),
	 * both are the same object.
	 */
	public FeedbackController setTheme(int theme) {
		this.theme = theme;
		return instance;
	}

	public FeedbackController setListener(FeedbackListener listener) {
		this.listener = listener;
		return instance;
	}

	public FeedbackController setSkipScreenshot(boolean skipScreenshot) {
		this.skipScreenshot = skipScreenshot;
		return instance;
	}

	 public FeedbackDialogBuilder show(Context context, String key)
	  {
	    this.context = context;

	    initHandler();
	    // App config is set up only while AppConfig.initState is empty. The parsed key becomes
	    // appId, and it is written to preferences only when no appId is stored yet.
	    if (StringUtil2.isEmpty(AppConfig.initState))
	    {
	      key = KeyParser.parse(key);

	      AppConfig.init(context);
	      AppConfig.appId = key;
	      String appId_str = PreferenceUtil.get(context, "appId");
	      if (StringUtil2.isEmpty(appId_str)) {
	        PreferenceUtil.put("appId", AppConfig.appId);
	      }

	    }

	    Analytics.start(context);

	    // While a dialog is open the builder already exists, so a repeat call returns it without
	    // building or showing another dialog; the context and handler above have still been
	    // replaced.
	    if (this.dialogBuilder != null) {
	      return this.dialogBuilder;
	    }
	    if (this.listener != null) {
	      this.listener.onStart();
	    }

	    // The themed builder constructor is used only on API 11 and later, with 3 as the default
	    // when no theme was set.
	    if (Build.VERSION.SDK_INT >= 11)
	    {
	      if (this.theme == 0) {
	        this.theme = 3;
	      }

	      this.dialogBuilder = new FeedbackDialogBuilder(context, this.theme);
	    }
	    else {
	      this.dialogBuilder = new FeedbackDialogBuilder(context);
	    }

	    // Only an Activity has a window to capture. With skipScreenshot set, the session is
	    // enabled instead of taking a picture, and other contexts get neither.
	    if (this.context instanceof Activity)
	    {
	      if (!this.skipScreenshot) {
	        this.screenshotPath = FeedbackCache.getInstance().getScreenshotPath(context);
	        takeScreenshot(context, this.screenshotPath);
	      } else {
	        FeedbackSession.getInstance().setContext(context);
	        FeedbackSession.getInstance().setEnabled(true);
	      }
	    }
	    this.dialogBuilder.setPositiveButton("提交", new SubmitClickListener(this, context));
	    this.dialogBuilder.setNegativeButton("取消", new CancelClickListener(this, context));
	    this.dialogBuilder.setOnCancelListener(new DialogCancelListener(this, context));
	    this.dialog = this.dialogBuilder.create();

	    // Set on the created dialog so that every close, whether by button or by cancel, reaches
	    // release().
	    this.dialog.setOnDismissListener(new DialogDismissListener(this));

	    this.dialog.show();

	    return this.dialogBuilder;
	  }
}
