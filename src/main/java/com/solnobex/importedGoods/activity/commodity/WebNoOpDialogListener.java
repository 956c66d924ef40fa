/*
 * Dialog button handler that takes no action for any button index; its activity reference is
 * stored but unused.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.content.DialogInterface;

class WebNoOpDialogListener implements DialogInterface.OnClickListener {

    final ShowWebActivity activity;

    WebNoOpDialogListener(ShowWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
