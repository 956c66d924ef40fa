package com.solnobex.importedGoods.activity.search;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新监听器
 * 
 */
class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SearchResultActivity activity;

	SearchResultRefreshListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// More data is requested only while pageIndex is below totalSize. Otherwise a pull requests
		// nothing and ends at once, as no reply will end it.
		if (this.activity.pageIndex < this.activity.totalSize) {
			this.activity.requestData();
		} else {
			refreshView.onRefreshComplete();
		}
	}
}
