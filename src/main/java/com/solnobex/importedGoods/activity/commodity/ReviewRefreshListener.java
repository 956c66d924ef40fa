package com.solnobex.importedGoods.activity.commodity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ReviewRefreshListener implements OnRefreshListener<ListView> {
	final CommodityReviewFragment fragment;

	ReviewRefreshListener(CommodityReviewFragment fgt) {
		fragment = fgt;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull loads the next page only while more pages remain. Otherwise it loads nothing and
		// ends at once, as no reply will end it.
		if (fragment.pageIndex < fragment.totalSize) {
			fragment.loadNextPage();
		} else {
			refreshView.onRefreshComplete();
		}
	}
}
