/*
 * Makes this back button act like the system back key by handing the tap to the activity's
 * onBackPressed.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;

/**
 * 订单配送页面返回按钮点击事件
 */
class BackClickListener implements View.OnClickListener {

    // Activity
    final ShowDelieverActivity activity;

    BackClickListener(ShowDelieverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
