/*
 * Handles the confirm button of the manual barcode dialog. If Validator accepts the typed text,
 * the trimmed text is passed on as "barcode" and the capture activity finishes. Otherwise a toast
 * is shown and the dialog stays open.
 */
package com.zxing.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.Validator;

class ConfirmInputListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final BarcodeInputListener owner;

    ConfirmInputListener(BarcodeInputListener barcodeInputListener, AlertDialog alertDialog) {
        this.owner = barcodeInputListener;
        this.dialog = alertDialog;
    }

    public void onClick(View v) {
        // The field is looked up in the dialog's window, so this needs the dialog to be showing
        // with a layout that contains dialog_edittext.
        EditText editText = (EditText) this.dialog.getWindow().findViewById(R.id.dialog_edittext);
        if (Validator.isEffective(editText.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra("barcode", editText.getText().toString().trim());
            // With no activity type, the barcode opens the search-result screen with codeType as
            // rbValue. With "superMarket", it is returned to the caller as result -1 (RESULT_OK).
            // Any other type sets no result, but the activity still finishes.
            if (!Validator.isEffective(this.owner.activity.type)) {
                intent.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
                intent.putExtra("rbValue", this.owner.activity.codeType);
                this.owner.activity.startActivity(intent);
            } else if (this.owner.activity.type.equals("superMarket")) {
                this.owner.activity.setResult(-1, intent);
            }
            this.owner.activity.finish();
            return;
        }
        Toast.makeText(this.owner.activity, "请输入商品货号！", Toast.LENGTH_LONG).show();
    }
}
