/*
 * Shows a product's HTML description in a WebView. onCreate reads the "description" extra and
 * converts it with StringUtil.getHtmlCode. It then sets up the WebView in init, and loadHtml loads
 * the HTML and starts a WebMessageThread that holds this activity. Zoom is enabled, but the
 * on-screen zoom buttons are removed by reflection, with the method picked by API level. Back
 * steps through the WebView's history before closing the screen.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ZoomButtonsController;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.utils.EcbProgressDialog;
import com.solnobex.importedGoods.utils.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 描述：显示产品图片信息
 */
public class ShowWebActivity extends Activity {
	private WebView webView;
	private Button backButton;
	/**
	 * mimeType and encoding are fixed values passed to the loadDataWithBaseURL call.
	 */
	private String description, mimeType = "text/html", encoding = "utf-8";

	private EcbProgressDialog progressDialog;

	@SuppressLint("HandlerLeak")
	Handler handler = new WebHandler(this);

	/**
	 * 显示对话框
	 */
	final void showProgressDialog() {
		// The dialog is created on first use and reused. stopProgressDialog sets it to null, so
		// the next show builds a new one.
		if (progressDialog == null) {
			progressDialog = EcbProgressDialog.createDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		progressDialog.show();
	}

	/**
	 * 停止对话框
	 */
	final void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 描述：在本页的WebView中加载HTML内容并启动后台线程.
	 * 
	 * @param webView
	 *            未使用，始终加载到本页的WebView
	 * @param html
	 *            HTML内容
	 */
	public void loadHtml(WebView webView, String html) {
		// init must have run first, because this.webView is null until then.
		this.webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);

		new WebMessageThread(this).start();
	}

	/**
	 * 描述：退出对话框.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("是否退出图片资料?");
		builder.setPositiveButton("是", new WebExitDialogListener(this));
		builder.setNegativeButton("否", new WebNoOpDialogListener(this));
		builder.show();
	}

	/**
	 * 描述：初始化加载资源.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		backButton = (Button) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new WebCloseListener(this));

		webView = (WebView) findViewById(R.id.image_description);

		WebSettings webSettings = webView.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);

		// 支持放大、缩小
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// From API 11, WebSettings is searched by name for setDisplayZoomControls. Older versions
		// instead replace the WebView's private zoom controller.
		if (Build.VERSION.SDK_INT >= 11) {
			this.setZoomControlGoneX(webView.getSettings(), new Object[] { false });
		} else {
			this.setZoomControlGone(webView);
		}

		// 设置单列布局
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 滚动条覆盖在内容区域内
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// 自适应屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setWebViewClient(new ShowWebViewClient(this));
		webView.setWebChromeClient(new ShowWebChromeClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.image_description_activity);
		super.onCreate(savedInstanceState);

		// A missing extra gives null, which is passed to getHtmlCode as it is.
		description = getIntent().getStringExtra("description");
		description = StringUtil.getHtmlCode(description);

		init();
		loadHtml(webView, description);
	}

	/**
	 * 描述：监听按键事件.
	 * 
	 * @param keyCode
	 *            the key code
	 * @param event
	 *            the event
	 * @return true, if successful
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back goes to the previous page inside the WebView while one exists, and finishes only at
		// the start of its history. The event is consumed in both cases; other keys get the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;

	}

	/**
	 * 去掉3.0之前版本的webview的缩放控件
	 * 
	 * @param view
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
			// Sets the WebView's private zoom controller field to a new controller whose controls
			// are hidden. If the field is missing or cannot be set, the stack trace is printed and
			// the default controls remain.
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 3.0版本以上webview的缩放控件
	 * 
	 * @param webSettings
	 * @param booleans
	 */
	public void setZoomControlGoneX(WebSettings webSettings, Object[] booleans) {
		Class Webclass = webSettings.getClass();
		try {
			Class[] sttypes = new Class[booleans.length];
			int length = booleans.length;
			for (int i = 0; i < length; i++) {
				sttypes[i] = booleans[i].getClass();
			}
			Method[] method = Webclass.getMethods();

			// The first public method named setDisplayZoomControls is invoked with false, and the
			// loop stops there. If no such method exists, nothing changes.
			for (int i = 0; i < method.length; i++) {
				if (method[i].getName().equals("setDisplayZoomControls")) {
					try {
						method[i].invoke(webSettings, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
