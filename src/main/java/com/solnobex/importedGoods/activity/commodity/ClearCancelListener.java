/*
 * Dismisses the AlertDialog it was built with and does nothing else. The activity reference is
 * stored but never read by this listener.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.app.AlertDialog;
import android.view.View;

class ClearCancelListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final ShowFootTraceActivity activity;

    ClearCancelListener(ShowFootTraceActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
