/*
 * Watches page load progress in ShowCommonWebActivity's WebView and sends empty message 1 to the
 * activity's handler once progress reaches 100.
 */
package com.solnobex.importedGoods.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 
 *  网页加载进度监听
 *
 */
class CommonWebChromeClient extends WebChromeClient {

	final ShowCommonWebActivity activity;
	CommonWebChromeClient(ShowCommonWebActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onProgressChanged(WebView view, int newProgress) {
	    // Progress values below 100 send nothing.
	    if (newProgress == 100) {
	    	activity.handler.sendEmptyMessage(1);
	    }
	    super.onProgressChanged(view, newProgress);
    }

}
