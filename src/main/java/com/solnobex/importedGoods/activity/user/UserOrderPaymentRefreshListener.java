/*
 * On pull-down, sets the header's last-updated label to the current abbreviated date and time,
 * then asks the fragment to reload its payment list.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserOrderPaymentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserOrderPaymentFragment fragment;

    UserOrderPaymentRefreshListener(UserOrderPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(this.fragment.getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // The spinner keeps running until UserOrderPaymentHandler calls onRefreshComplete on a
        // list reply.
        this.fragment.loadPaymentList();
    }
}
