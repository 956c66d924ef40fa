/*
 * Holds the views of one collection row, including the delete button, the selection checkbox and a
 * status text. It keeps a reference to the item that created it, and its view fields are set after
 * construction.
 */
package com.solnobex.importedGoods.activity.user;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class UserCollectionViewHolder {

	final UserCollectionItem parentItem;

	EcbImageView image;// 商品图片
	TextView titleText;// 商品标题
	TextView subtitleText;// 商品摘要
	TextView priceText;// 商品价格
	TextView quantityText;// 商品购买数量
	Button deleteButton;// 商品删除
	TextView layoutOne;
	TextView layoutTwo;
	CheckBox checkBox;
	TextView statusText;

	UserCollectionViewHolder(UserCollectionItem parentItem){
		this.parentItem = parentItem;
	}
}
