/*
 * Pull-to-refresh callback that loads the next page only while requestCount is below pageCount;
 * once every page has been requested, pulling does nothing here.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FootTraceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ShowFootTraceActivity activity;

    FootTraceRefreshListener(ShowFootTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.activity.requestCount < this.activity.pageCount) {
            this.activity.loadPage();
        }
    }
}
