/*
 * Field bag of the views that make up one order list row, from layouts and images to the price,
 * total, status texts and pay button; no logic, and every view field starts null until assigned
 * from outside.
 */
package com.solnobex.importedGoods.activity.user;

import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class OrderFormItemHolder {

	/**
	 * The only field set by the constructor; the view fields are filled in separately.
	 */
	final UserShoppingOrderFormItem item;
	RelativeLayout itemLayout;
	LinearLayout contentLayout;
	LinearLayout detailLayout;
	Gallery galleryView;
	EcbImageView thumbnailImage;
	TextView dateText;
	TextView orderNoText;
	TextView titleText;
	TextView priceText;
	EcbImageView productImage;
	TextView nameText;
	TextView remarkText;
	LinearLayout bottomLayout;
	TextView totalText;
	TextView countText;
	LinearLayout actionLayout;
	TextView statusText;
	Button payButton;

	OrderFormItemHolder(UserShoppingOrderFormItem item) {
		this.item = item;
	}
}
