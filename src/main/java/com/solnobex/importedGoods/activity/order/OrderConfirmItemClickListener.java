/*
 * Item click listener for the sub-order rows in the order-success dialog, where tapping a row does
 * nothing.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * <p>
 * 子订单项点击监听器
 */
class OrderConfirmItemClickListener implements AdapterView.OnItemClickListener {
	final OrderConfirmHandler handler;

	OrderConfirmItemClickListener(OrderConfirmHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// DO NOTHING
	}
}
