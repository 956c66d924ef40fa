/*
 * Cancel action of the total-tax dialog built by ShoppingCartHandler for code 3; it only dismisses
 * the dialog, so the order confirmation screen is not opened.
 */
package com.solnobex.importedGoods.fragment;

import android.app.AlertDialog;
import android.view.View;

 class DismissDialogListener implements android.view.View.OnClickListener  {

        DismissDialogListener(ShoppingCartHandler handler,AlertDialog dialog){
            this.handler=handler;
            this.dialog=dialog;
        }
        final ShoppingCartHandler handler;

        private final AlertDialog dialog;
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
