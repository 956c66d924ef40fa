/*
 * Routes every URL navigation in the WebView through ShowCommonWebActivity.loadPage.
 */
package com.solnobex.importedGoods.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用网页访问监听
 *  
 */
class CommonWebViewClient extends WebViewClient {

	final ShowCommonWebActivity activity;
	CommonWebViewClient(ShowCommonWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadPage(view, url);
		// Returning true tells the WebView the URL was handled here.
		return true;
	}

}
