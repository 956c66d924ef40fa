/*
 * Scrolls the refreshable ScrollView of the order detail screen back to its top-left origin.
 */
package com.solnobex.importedGoods.activity.user;


class ScrollToTopRunnable implements Runnable{
	final UserOrderDetailActivity activity;
	ScrollToTopRunnable(UserOrderDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.refreshLayout.getRefreshableView().scrollTo(0, 0);
	}
}
