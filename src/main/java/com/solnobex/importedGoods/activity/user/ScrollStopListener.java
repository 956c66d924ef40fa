/*
 * Reports where the tab strip's scroll view came to rest by sending message 304 to the activity's
 * handler with a position value: 0 at the left edge, 1 in the middle, 2 at the right edge.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Message;

import com.solnobex.importedGoods.utils.ScrollViewCustom;

class ScrollStopListener implements ScrollViewCustom.OnScrollStopListner {

	final UserShoppingOrderActivity activity;

	ScrollStopListener(UserShoppingOrderActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see com.solnobex.importedGoods.utils.ScrollViewCustom.OnScrollStopListner#onScrollStoped()
	 */
	@Override
	public void onScrollStoped() {

	}

	/* (non-Javadoc)
	 * @see com.solnobex.importedGoods.utils.ScrollViewCustom.OnScrollStopListner#onScrollToLeftEdge()
	 */
	@Override
	public void onScrollToLeftEdge() {
		Message msg = new Message();
		msg.what = 304;
		// 0 makes ShoppingOrderHandler hide the left banner and show the right one.
		msg.obj = 0;
		activity.handler.sendMessage(msg);
	}

	/* (non-Javadoc)
	 * @see com.solnobex.importedGoods.utils.ScrollViewCustom.OnScrollStopListner#onScrollToMiddle()
	 */
	@Override
	public void onScrollToMiddle() {
		Message msg = new Message();
		msg.what = 304;
		// 1 shows both banners, since the strip can scroll either way.
		msg.obj = 1;
		activity.handler.sendMessage(msg);
	}

	/* (non-Javadoc)
	 * @see com.solnobex.importedGoods.utils.ScrollViewCustom.OnScrollStopListner#onScrollToRightEdge()
	 */
	@Override
	public void onScrollToRightEdge() {
		Message msg = new Message();
		msg.what = 304;
		// 2 hides the right banner and keeps the left one visible.
		msg.obj = 2;
		activity.handler.sendMessage(msg);
	}
}
