/*
 * On a pull-down refresh, sets the list header's last-updated label to the current date and time
 * in abbreviated form, then asks the activity to reload its payment info.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 用户待付款订单列表刷新监听器
 */
class UserOrderPayInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserOrderPayInfoActivity activity;

    UserOrderPayInfoRefreshListener(UserOrderPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // The spinner keeps running until UserOrderPayInfoHandler calls onRefreshComplete on a
        // list reply.
        activity.loadPaymentInfo();
    }
}
