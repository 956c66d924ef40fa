/*
 * Opens a manual-entry dialog from the capture screen. Its confirm button goes to
 * ConfirmInputListener and its cancel button to DismissDialogListener, and both handlers get the
 * same AlertDialog instance.
 */
package com.zxing.activity;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.helper.DialogHelper;

class BarcodeInputListener implements View.OnClickListener {
    final CaptureActivity activity;

    BarcodeInputListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    public void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
        // The prompt follows the activity's codeType: "0" selects the goods-barcode prompt, and
        // any other value selects the merchant-barcode-or-invitation-code prompt.
        DialogHelper.showInputDialog(alertDialog, this.activity, this.activity.codeType.equals("0") ? "商品条码" : "商家条码或邀请码",
                new ConfirmInputListener(this, alertDialog), "确认", new DismissDialogListener(this, alertDialog), "取消");
    }
}
