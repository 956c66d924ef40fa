/*
 * Reports page-load completion to ShowWebActivity by posting message 1 to its handler only when
 * progress reaches 100; earlier steps just go to the base client.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShowWebChromeClient extends WebChromeClient {

    final ShowWebActivity activity;

    ShowWebChromeClient(ShowWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.handler.sendEmptyMessage(1);
        }
        super.onProgressChanged(view, newProgress);
    }
}
