/*
 * Holds the views of one editable order-detail row, along with the item that created it. The
 * fields are assigned after construction and read by listeners; for example, the delete listener
 * checks deleteButton's label.
 */
package com.solnobex.importedGoods.activity.user;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class OrderDetailEditViewHolder {

	final OrderDetailEditItem parentItem;

	EcbImageView thumbnail;
	EcbImageView coverImage;
	TextView nameText;
	TextView colorText;
	TextView priceText;
	TextView numberText;
	TextView totalText;
	TextView statusText;
	Button increaseButton;
	Button decreaseButton;
	Button deleteButton;

	LinearLayout layoutOne;

	LinearLayout layoutTwo;
	
	LinearLayout layoutThree;
	
	LinearLayout layoutFour;

	CheckBox checkBox;

	OrderDetailEditViewHolder(OrderDetailEditItem parentItem){
		this.parentItem = parentItem;
	}
}
