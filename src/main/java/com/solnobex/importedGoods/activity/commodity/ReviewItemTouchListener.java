/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own
 * onTouchEvent never receives the events.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ReviewItemTouchListener implements OnTouchListener {
	final CommodityReviewItem item;

	ReviewItemTouchListener(CommodityReviewItem it) {
		item = it;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
