/*
 * Keeps a supplier row's name TextView together with its SupplierListItem.
 */
package com.solnobex.importedGoods.activity;

import android.widget.TextView;

/**
 * 货源切换列表视图
 *
 */
class SupplierViewHolder { 

	TextView nameView;
	
	final SupplierListItem item;
	
	SupplierViewHolder(SupplierListItem item) {
		this.item=item;
	}
}
