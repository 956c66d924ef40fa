/*
 * On a pull-to-refresh, stamps the refresh header with the current date and time and has the main
 * fragment reload its home data.
 */
package com.solnobex.importedGoods.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 首页下拉刷新监听器
 */
class MainRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final MainFragment fragment;

    MainRefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The abbreviated date and time in the device locale is set as the last-updated label
        // before the reload starts.
        String label = DateUtils.formatDateTime(fragment.getActivity().getApplicationContext(),
            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        fragment.loadHomeData();
    }
}
