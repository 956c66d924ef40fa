/*
 * Shows a web page in a WebView, with a title chosen from the intent's "type" extra. onCreate
 * reads the url and type extras. init binds the views, enables JavaScript and zoom while hiding
 * the on-screen zoom buttons, and installs the page and chrome clients; loadPage then loads the
 * url. showProgressDialog and stopProgressDialog share one dialog that is created on demand. The
 * back key moves back through the WebView's history and closes the activity only when no earlier
 * page remains.
 */
package com.solnobex.importedGoods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbProgressDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint("SetJavaScriptEnabled")
public class ShowCommonWebActivity extends Activity {

	private WebView webView;
	private String url;
	private Button backButton;
	private TextView titleText;
	String type;

	@SuppressLint("HandlerLeak")
	Handler handler = new ShowWebHandler(this);

	private EcbProgressDialog progressDialog;

	/**
	 * Creates the dialog only when none exists; because stopProgressDialog sets the field to null,
	 * the next show builds a fresh one.
	 */
	final void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = EcbProgressDialog.createDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);

		}
		progressDialog.show();
	}

	private void init() {
		titleText = (TextView) findViewById(R.id.titleText);
		// A null, empty or unrecognised type leaves the title from the layout.
		if (Validator.isEffective(type)) {
			if (type.equals("0")) {
				titleText.setText(getString(R.string.login_privacy_content));
			} else if (type.equals("1")) {
				titleText.setText("支付页面");
			} else if (type.equals("2")) {
				titleText.setText("注册协议");
			}
		}
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new WebCloseClickListener(this));
		webView = (WebView) findViewById(R.id.webView);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true); // 支持缩放
		settings.setBuiltInZoomControls(true);
		// On API 11 and above, the zoom buttons are hidden by calling
		// setDisplayZoomControls(false) through reflection. On older versions, the WebView's
		// private zoom controller is replaced.
		if (Build.VERSION.SDK_INT >= 11) {
			setZoomControlGoneX(webView.getSettings(), new Object[] { false });
		} else {
			setZoomControlGone(webView);
		}
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new CommonWebViewClient(this));
		webView.setWebChromeClient(new CommonWebChromeClient(this));
	}

	final void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;

		}
	}

	public void loadPage(WebView webView, String url) {
		webView.loadUrl(url);
		// NotifyThread is started right after loadUrl is called, and it receives this activity.
		new NotifyThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_show_web_content);
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		type = getIntent().getStringExtra("type");
		init();
		loadPage(webView, url);
	}

	/** 设置返回键动作　 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always reported as handled; other keys get the default result.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			webView.goBack(); // 返回上一页
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Type "1" is the payment page, and closing it returns RESULT_OK to the caller.
			if ("1".equals(type)) {
				setResult(RESULT_OK);
			}
			this.finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Swaps the WebView's private mZoomButtonsController for a new controller whose zoom controls
	 * are GONE. Any reflection failure is only printed, leaving the default controls in place.
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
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

	public void setZoomControlGoneX(WebSettings mWebView, Object[] arrayOfObject) {
		Class<?> webview = mWebView.getClass();
		try {
			Class<?>[] arrayOfClass = new Class[arrayOfObject.length];
			int j = arrayOfObject.length;
			for (int i = 0; i < j; i++) {
				arrayOfClass[i] = arrayOfObject[i].getClass();
			}

			Method[] arrayOfMethod = webview.getMethods();

			// Invokes only the first public method named setDisplayZoomControls, passing false,
			// and then stops searching.
			for (int k = 0; k < arrayOfMethod.length; k++) {
				if (arrayOfMethod[k].getName().equals("setDisplayZoomControls")) {
					try {
						arrayOfMethod[k].invoke(mWebView, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
			}
		} catch (Exception localNoSuchMethodException) {
			localNoSuchMethodException.printStackTrace();
		}
	}
}
