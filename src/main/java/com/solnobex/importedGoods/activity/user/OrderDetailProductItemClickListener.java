/*
 * Opens the commodity screen for the tapped product in an order's detail list. The position
 * indexes the activity's details list directly, with no offset, unlike the pay-info and payment
 * list listeners, which subtract one.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderDetailProductItemClickListener implements AdapterView.OnItemClickListener {
    final UserOrderDetailActivity activity;

    OrderDetailProductItemClickListener(UserOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        Intent intent = new Intent();
        intent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
        intent.putExtra("productId", this.activity.details.get(position).getProductId());
        this.activity.startActivity(intent);
    }
}
