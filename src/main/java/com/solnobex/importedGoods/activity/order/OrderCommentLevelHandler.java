/*
 * Sets a review-level label on the main thread. msg.what is the star count, where 1 to 3 each
 * choose one of three labels and other values leave the text as it is, and msg.obj must be the
 * TextView to update.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

@SuppressLint("HandlerLeak")
class OrderCommentLevelHandler extends Handler {
	final OrderCommentItem item;

	OrderCommentLevelHandler(OrderCommentItem item) {
		this.item = item;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			((TextView) msg.obj).setText("差评");
			break;
		case 2:
			((TextView) msg.obj).setText("中评");
			break;
		case 3:
			((TextView) msg.obj).setText("好评");
			break;
		}
		super.handleMessage(msg);
	}
}
