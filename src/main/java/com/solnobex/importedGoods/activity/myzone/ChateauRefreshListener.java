package com.solnobex.importedGoods.activity.myzone;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChateauRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final MyChateauActivity activity;

	ChateauRefreshListener(MyChateauActivity a) {
		this.activity = a;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Requests another page only while pages remain. Otherwise nothing is loaded, and the pull
		// ends at once, as no reply will end it.
		if (activity.pageIndex < activity.totalSize) {
			activity.loadNextPage();
		} else {
			refreshView.onRefreshComplete();
		}
	}

}
