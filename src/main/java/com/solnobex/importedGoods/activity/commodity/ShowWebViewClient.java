package com.solnobex.importedGoods.activity.commodity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Returning true stops the WebView's default handling; the tapped link is loaded into the same view.
 */
class ShowWebViewClient extends WebViewClient {

    final ShowWebActivity activity;

    ShowWebViewClient(ShowWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
