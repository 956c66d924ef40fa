/*
 * Handles a tap on an address row according to activity.type. With "0" it opens the address editor
 * for that entry with request code 0; with "1" it records the chosen id, posts reload message 272
 * and returns the address to the caller; any other type does nothing.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


import java.io.Serializable;

class ContactAddrItemClickListener implements AdapterView.OnItemClickListener {
	final UserContactAddrActivity activity;

	ContactAddrItemClickListener(UserContactAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent myIntent = new Intent();
		// The address is attached in both modes, so the picker's result intent already carries it.
		myIntent.putExtra("addr", (Serializable) activity.addrs.get(position));
		if (activity.type.equals("0")) { // 编辑收货地址
			myIntent.setAction("com.solnobex.importedGoods.activity.user.CONTRACTADDRESSEDIT");
			activity.startActivityForResult(myIntent, 0);
		} else
			if (activity.type.equals("1")) { // 选择收货地址并返回
			activity.addressId = activity.addrs.get(position).getId().toString();
			activity.handler.sendEmptyMessage(272);
			activity.setResult(Activity.RESULT_OK, myIntent);
			activity.finish();
		}
	}
}
