/*
 * Handles a pull on the cart list. It stamps the pull view with the current date and time as its
 * last-updated label, then asks ShoppingCartActivity to load the carts again.
 */
package com.solnobex.importedGoods.activity.cart;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * 购物车 - 刷新事件
 */
class CartRefreshListener implements OnRefreshListener<ListView> {
	final ShoppingCartActivity activity;

	CartRefreshListener(ShoppingCartActivity shoppingCartActivity) {
		this.activity = shoppingCartActivity;
	}

	/*
	 * (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener#onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Builds an abbreviated date and time in the device's format, using the application
		// context.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				 DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Reloading is left to the activity; this listener keeps no state of its own.
		activity.loadCarts();
	}
}
