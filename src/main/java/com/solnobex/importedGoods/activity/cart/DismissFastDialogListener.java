/*
 * Click listener that only dismisses its AlertDialog; the stored activity reference is not read by
 * onClick.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.view.View;

class DismissFastDialogListener implements View.OnClickListener {

    final FastShoppingActivity activity;
    private final AlertDialog dialog;

    DismissFastDialogListener(FastShoppingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
