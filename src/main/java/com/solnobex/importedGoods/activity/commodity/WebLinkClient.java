/*
 * Catches each link a page tries to open and loads that URL into the sliding menu's webView.
 * Returning true stops the WebView that raised it from loading the URL itself.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebLinkClient extends WebViewClient {
	final MySlidingMenu menu;

	WebLinkClient(MySlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		menu.webView.loadUrl(url);

		return true;
	}
}
