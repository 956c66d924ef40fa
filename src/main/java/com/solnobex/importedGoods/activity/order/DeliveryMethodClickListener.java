/*
 * Handles the home delivery option on the delivery settings screen. When the activity's
 * deliveryMethod is "2" it refuses, shows the shared toast and unchecks the option; otherwise it
 * clears isBySelf and leaves the screen.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;
import android.widget.Toast;

/**
 * 配送方式按钮点击事件
 */
class DeliveryMethodClickListener implements View.OnClickListener {

    // Activity
    final ShowDelieverActivity activity;

    DeliveryMethodClickListener(ShowDelieverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // deliveryMethod must be non-null here, since equals is called on it.
        if (activity.deliveryMethod.equals("2")) {
            // 门店自提
            if (activity.pendingToast == null) {
                activity.pendingToast = Toast.makeText(activity, "订单不支持快递！", Toast.LENGTH_LONG);
            } else {
                activity.pendingToast.setText("订单不支持快递！");
            }
            activity.pendingToast.show();
            activity.homeDeliveryRadio.setChecked(false);
        } else {
            // 快递配送
            activity.isBySelf = false;
            // 退出配送方式选择填写界面
            activity.onBackPressed();
        }
    }
}
