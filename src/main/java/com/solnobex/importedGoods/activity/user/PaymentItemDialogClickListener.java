/*
 * Calls DialogHelper.showQrCodeDialog for one payment row. The position fixed at construction
 * picks the entry in the item's orderPaymentList, and that entry's payment order number is passed
 * along with a newly built AlertDialog.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.helper.DialogHelper;

class PaymentItemDialogClickListener implements View.OnClickListener {
    private final int position;
    final UserOrderPaymentItem item;

    PaymentItemDialogClickListener(UserOrderPaymentItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showQrCodeDialog((new AlertDialog.Builder(item.context)).create(),
                this.item.orderPaymentList.get(this.position).getPaymentOrderNo(),
                this.item.context);
    }
}
