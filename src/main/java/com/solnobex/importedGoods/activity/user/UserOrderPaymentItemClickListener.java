/*
 * Opens the payment info screen for a tapped payment row and passes its payment order number. It
 * starts from the fragment with request code 2, so the result returns to the fragment. The
 * position is shifted down by one to skip a leading row: position 1 maps to orderPaymentList
 * element 0.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UserOrderPaymentItemClickListener implements AdapterView.OnItemClickListener {

    final UserOrderPaymentFragment fragment;

    UserOrderPaymentItemClickListener(UserOrderPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {

        Intent intent = new Intent();
        intent.setAction("com.solnobex.importedGoods.activity.order.USERORDERPAYMENTINFO");

        intent.putExtra("paymentOrderNo", this.fragment.orderPaymentList.get(position - 1).getPaymentOrderNo());
        this.fragment.startActivityForResult(intent, 2);
    }
}
