/*
 * Dialog button handler that finishes ShowWebActivity whatever button index arrives, so choosing
 * it leaves the web screen.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.content.DialogInterface;

class WebExitDialogListener implements DialogInterface.OnClickListener {

    final ShowWebActivity activity;

    WebExitDialogListener(ShowWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
