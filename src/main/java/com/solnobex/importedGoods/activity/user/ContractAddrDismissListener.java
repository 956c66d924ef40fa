/*
 * Closes the given dialog when its button is clicked and does nothing else; the activity reference
 * is stored but not used here.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class ContractAddrDismissListener implements View.OnClickListener {

    final ContractAddrEditActivity activity;

    private final AlertDialog dialog;

    ContractAddrDismissListener(ContractAddrEditActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }

}
