/*
 * Listener for the cancel button of the quantity dialog built by EditQtyClickListener: a click
 * only dismisses that dialog, so the row's quantity stays unchanged.
 */
package com.solnobex.importedGoods.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击取消按钮时的单击监听器
 */
class DismissDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final EditQtyClickListener owner;

    DismissDialogClickListener(EditQtyClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
