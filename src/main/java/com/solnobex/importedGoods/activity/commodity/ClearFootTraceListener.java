/*
 * Confirms clearing the footprint history. It dismisses the dialog, deletes every stored footprint
 * through DatabaseHelper, empties the activity's in-memory product list, and then posts message
 * 288 so the activity's handler redraws the now-empty list.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.Validator;

class ClearFootTraceListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final ShowFootTraceActivity activity;

    ClearFootTraceListener(ShowFootTraceActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        DatabaseHelper.getInstance(this.activity).clearFootprints();
        // The list is cleared only when Validator.isNotEmpty accepts it, but message 288 is sent
        // either way.
        if (Validator.isNotEmpty(this.activity.products)) {
            this.activity.products.clear();
        }
        this.activity.handler.sendEmptyMessage(288);
    }
}
