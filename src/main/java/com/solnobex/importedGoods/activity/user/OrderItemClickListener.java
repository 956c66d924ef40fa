/*
 * Posts a message to the owning item's handler when the row's button is clicked, carrying the row
 * position it was created with.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Message;
import android.view.View;

class OrderItemClickListener implements View.OnClickListener {

	private final int position;
	final UserShoppingOrderFormItem item;

	OrderItemClickListener(UserShoppingOrderFormItem item, int position) {
		this.item = item;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 272;
		// The position is autoboxed to an Integer; the fragment handler reads it back through
		// toString and Integer.valueOf.
		msg.obj = position;
		item.handler.sendMessage(msg);
	}
}
