/*
 * Holds the views of one address row: a selection checkbox, the name, phone, address and tag
 * texts, a dotted divider and an icon, plus the adapter that owns it.
 */
package com.solnobex.importedGoods.activity.user;

import android.widget.CheckBox;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbDottedLine;
import com.solnobex.importedGoods.utils.EcbImageView;

class UserAddrViewHolder {

	final UserAddrItemAdapter parentAdapter;

	CheckBox checkBox;
	TextView nameText;// 收件人姓名
	TextView phoneText;// 联系方式
	TextView addressText;// 收货地址
	TextView tagText;// 标签
	EcbDottedLine dottedLine;// 虚线
	EcbImageView icon;

	UserAddrViewHolder(UserAddrItemAdapter parentAdapter){
		this.parentAdapter = parentAdapter;
	}
}
