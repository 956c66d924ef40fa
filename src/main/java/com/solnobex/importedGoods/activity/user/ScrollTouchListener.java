/*
 * Starts the scroll view's scroller task each time a finger moves over it, so the scroll position
 * can be reported once it stops.
 */
package com.solnobex.importedGoods.activity.user;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

	final UserShoppingOrderActivity activity;

	ScrollTouchListener(UserShoppingOrderActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.scrollView.startScrollerTask();
		}
		// Returning false lets the scroll view still receive and handle the touch.
		return false;
	}
}
