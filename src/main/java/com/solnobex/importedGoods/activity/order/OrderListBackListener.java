/*
 * Back button listener that runs the order list activity's normal back handling, so any
 * onBackPressed override still applies.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;

/**
 * <p>
 * 后退按钮监听器
 */
class OrderListBackListener implements View.OnClickListener {
	final CommonShoppingOrderListActivity activity;

	OrderListBackListener(CommonShoppingOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
