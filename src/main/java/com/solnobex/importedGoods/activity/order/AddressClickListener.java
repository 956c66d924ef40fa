/*
 * Opens the address management screen through an implicit intent action, passing the activity's
 * current address list as an extra and waiting for a result under request code 0.
 */
package com.solnobex.importedGoods.activity.order;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * 地址按钮点击事件
 */
class AddressClickListener implements View.OnClickListener {

    // Activity
    final ShowDelieverActivity activity;

    AddressClickListener(ShowDelieverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 地址管理页面
        Intent intent = new Intent();
        intent.setAction("com.solnobex.importedGoods.activity.order.DELIEVERADDRESS");
        // The list is cast to Serializable for putExtra, so its runtime type must implement
        // Serializable or the cast throws.
        intent.putExtra("address", (Serializable) activity.address);
        activity.startActivityForResult(intent, 0);
    }
}
