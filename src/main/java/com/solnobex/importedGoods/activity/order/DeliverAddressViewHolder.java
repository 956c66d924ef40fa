/*
 * Holds the address text view of one address row, tied to the item that created it.
 */
package com.solnobex.importedGoods.activity.order;

import android.widget.TextView;

/**
 * <p>
 * 收货列表视图
 */
class DeliverAddressViewHolder {
	TextView addressText;

	final DelieverAddressItem item;

	DeliverAddressViewHolder(DelieverAddressItem item) {
		this.item = item;
	}
}
