/*
 * Opens the third-party payment company picker for one payment row and passes that row's payment
 * order number as orderNo. It is launched through the item's fragment, so the result for request
 * code 3 returns to that fragment's onActivityResult.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.view.View;

class PaymentItemThirdPayClickListener implements View.OnClickListener {
    private final int position;
    final UserOrderPaymentItem item;

    PaymentItemThirdPayClickListener(UserOrderPaymentItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("com.solnobex.importedGoods.activity.payment.SELECTTHIRDPAYCOMPANY");
        intent.putExtra("orderNo", this.item.orderPaymentList.get(this.position).getPaymentOrderNo());
        this.item.fragment.startActivityForResult(intent, 3);
    }
}
