/*
 * On pull-to-refresh, stamps the last-updated label with the current date and time. It then loads
 * the member's default address if none is set yet and asks the handler to redraw the order view
 * with message 256.
 */
package com.solnobex.importedGoods.activity.order;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.solnobex.importedGoods.helper.Validator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderConfirmRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final CommonShoppingOrderConfirmActivity activity;

	OrderConfirmRefreshListener(CommonShoppingOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// An address already chosen is kept, and the default is fetched only when a user with a
		// non-empty member id exists.
		if (activity.address == null) {
			if (activity.user != null && Validator.isEffective(activity.user.getMemberId())) {
				activity.address = activity.app.getDefaultAddress(activity.user.getMemberId(), activity);
			}
		}
		activity.handler
				.sendEmptyMessage(256);
	}
}
