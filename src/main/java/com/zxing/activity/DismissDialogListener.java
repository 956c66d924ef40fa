/*
 * Closes the manual barcode dialog when its cancel button is pressed, leaving the capture activity
 * open and codeType unchanged.
 */
package com.zxing.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final BarcodeInputListener owner;

    DismissDialogListener(BarcodeInputListener barcodeInputListener, AlertDialog alertDialog) {
        this.owner = barcodeInputListener;
        this.dialog = alertDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
