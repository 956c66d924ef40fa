/*
 * On each pull-to-refresh of the tracking screen's scroll view, sets the last-updated label to the
 * current abbreviated date and time. It then sends message 272 so OrderTraceHandler loads the
 * logistics details again.
 */
package com.solnobex.importedGoods.activity.order;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新事件监听器
 */
class OrderTraceRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final OrderTraceActivity activity;
    
    OrderTraceRefreshListener(OrderTraceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 显示加载时间
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The spinner keeps running until the 288 reply reaches OrderTraceHandler, which ends the
        // refresh.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // 重新请求物流信息
        activity.handler.sendEmptyMessage(272);
    }
}
