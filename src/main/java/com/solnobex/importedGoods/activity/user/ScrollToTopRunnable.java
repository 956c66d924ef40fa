package com.solnobex.importedGoods.activity.user;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable{
	final UserOrderDetailActivity activity;
	ScrollToTopRunnable(UserOrderDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		((ScrollView) activity.refreshLayout.getRefreshableView()).scrollTo(0, 0);
	}
}
