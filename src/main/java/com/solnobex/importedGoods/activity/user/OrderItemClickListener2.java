/*
 * Opens the order detail screen for a tapped list row, passing the order's id; with the header at
 * position 0, tapping the first order gives position 1 and reads list element 0.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {

	final UserShoppingOrderFragment fragment;

	OrderItemClickListener2(UserShoppingOrderFragment fragment) {
		this.fragment = fragment;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.order.USERORDERDETAIL");
		// the list view's header takes position 0
		intent.putExtra("orderFormId", fragment.list.get(position - 1).getId());
		// Detail is started for a result with request code 0.
		fragment.startActivityForResult(intent, 0);
	}
}
