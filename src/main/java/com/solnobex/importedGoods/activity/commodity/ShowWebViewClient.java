package com.solnobex.importedGoods.activity.commodity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Returning true stops the WebView from loading the URL itself, so every navigation goes through
 * loadHtml.
 */
class ShowWebViewClient extends WebViewClient {

    final ShowWebActivity activity;

    ShowWebViewClient(ShowWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.loadHtml(view, url);
        return true;
    }
}
