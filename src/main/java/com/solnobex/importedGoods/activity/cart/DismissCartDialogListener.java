/*
 * Cancel action for the tax-confirmation dialog that FastShoppingHandler builds; onClick only
 * dismisses the dialog and never reads the stored handler.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.view.View;

class DismissCartDialogListener implements View.OnClickListener {

    final FastShoppingHandler handler;
    
    DismissCartDialogListener(FastShoppingHandler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    private final AlertDialog dialog;
    
}
