/*
 * Button click handler that finishes ShowWebActivity, closing the web screen.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.view.View;

class WebCloseListener implements View.OnClickListener {

    final ShowWebActivity activity;

    WebCloseListener(ShowWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
