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
		// Loads another page only while pageIndex is below totalSize. Otherwise the pull loads
		// nothing and ends at once, as no reply will end it.
		if (activity.pageIndex < activity.totalSize)
			activity.requestData();
		else
			refreshView.onRefreshComplete();
	}
}
