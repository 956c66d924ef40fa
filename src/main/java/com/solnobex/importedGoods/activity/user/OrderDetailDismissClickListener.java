/*
 * Dismisses the dialog handed to its constructor when the bound view is clicked, with the same
 * effect as the cancel listener in this package.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class OrderDetailDismissClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final UserOrderDetailActivity activity;

    OrderDetailDismissClickListener(UserOrderDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
