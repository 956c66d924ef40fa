/*
 * Holds the image and text views of one order-form detail row, along with the item that created
 * it.
 */
package com.solnobex.importedGoods.activity.user;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class OrderFormDetailViewHolder {
	
	final OrderFormDetailItem parentItem;

	EcbImageView image;
	TextView nameText;
	TextView priceText;
	TextView quantityText;
	TextView amountText;

	OrderFormDetailViewHolder(OrderFormDetailItem parentItem){
		this.parentItem = parentItem;
	}
}
