/*
 * Opens the order detail screen for a tapped pending order with request code 0. The position is
 * shifted down by one to skip a leading row in the adapter view, so tapping position 1 opens
 * orderFormList element 0.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UserOrderPayInfoItemClickListener implements AdapterView.OnItemClickListener {
    final UserOrderPayInfoActivity activity;

    UserOrderPayInfoItemClickListener(UserOrderPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {

        Intent intent = new Intent();
        intent.setAction("com.solnobex.importedGoods.activity.order.USERORDERDETAIL");

        intent.putExtra("orderFormId", activity.orderFormList.get(position - 1).getId());
        activity.startActivityForResult(intent, 0);
    }
}
