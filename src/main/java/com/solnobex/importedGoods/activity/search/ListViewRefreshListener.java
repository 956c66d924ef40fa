package com.solnobex.importedGoods.activity.search;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ListViewRefreshListener implements OnRefreshListener<ListView> {
	final SearchResultActivity activity;

	ListViewRefreshListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Loads another page only while pageIndex is below totalSize. Otherwise the pull does
		// nothing.
		if (activity.pageIndex < activity.totalSize)
			activity.requestData();
	}
}
