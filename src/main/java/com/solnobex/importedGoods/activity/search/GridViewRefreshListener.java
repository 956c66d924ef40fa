package com.solnobex.importedGoods.activity.search;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class GridViewRefreshListener implements OnRefreshListener<GridView> {
	final SearchResultActivity activity;

	GridViewRefreshListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// Loads another page only while pageIndex is below totalSize. Otherwise the pull loads
		// nothing and ends at once, as no reply will end it.
		if (activity.pageIndex < activity.totalSize)
			activity.requestData();
		else
			refreshView.onRefreshComplete();
	}
}
