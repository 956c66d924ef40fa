/*
 * Caches the title, subtitle and amount labels of one order form dialog row, tied to the item that
 * built it.
 */
package com.solnobex.importedGoods.activity.order;

import android.widget.TextView;

/**
 * <p>
 * 订单子项View
 */
class OrderFormDialogViewHolder {
	TextView titleText;
	
	TextView subtitleText;
	
	TextView amountText;
	
	final OrderFormDialogItem item;
	
	OrderFormDialogViewHolder(OrderFormDialogItem item) {
		this.item = item;
	}
}
