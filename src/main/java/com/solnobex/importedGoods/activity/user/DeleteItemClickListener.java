/*
 * Forwards a row's delete-button tap to the order edit handler as message 304. The payload is two
 * strings: the row index and whether the button currently reads 删除.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Message;
import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
	
	final OrderDetailEditItem editItem;
	
	private final int index;
	
	private final OrderDetailEditViewHolder holder;
	
	DeleteItemClickListener(OrderDetailEditItem item,int index,OrderDetailEditViewHolder holder){
		this.editItem = item;
		this.index = index;
		this.holder = holder;
	}
	
	public void onClick(View v) {

		Message message = new Message();
		message.what = 304;
		String[] strs = new String[2];
		strs[0] = index + "";
		// Sends "true" when the label is 删除 and "false" otherwise, so the handler can act on the
		// button's current state.
		strs[1] = holder.deleteButton.getText().equals("删除") ? "true" : "false";
		message.obj = strs;
		editItem.handler.sendMessage(message);
	}
}
