/*
 * Cancel button of the delete prompt built by FootTraceItemLongClickListener. It only dismisses
 * the dialog, so the list and database stay unchanged.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.app.AlertDialog;
import android.view.View;

class DeleteCancelListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final FootTraceItemLongClickListener owner;

    DeleteCancelListener(FootTraceItemLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
