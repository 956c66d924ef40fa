/*
 * Gives a button a pressed look on touch by swapping its background drawable and text color,
 * taking the resources from the owning item's context.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.solnobex.importedGoods.R;

class ButtonTouchListener implements View.OnTouchListener {

	final UserShoppingOrderFormItem item;

	ButtonTouchListener(UserShoppingOrderFormItem item) {
		this.item = item;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN shows the selected drawable with white text; any other action,
		// including each move while the finger is still down, restores the normal look.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((Button) view).setBackgroundDrawable(item.context.getResources().getDrawable(R.drawable.btn_green_selected));
			((Button) view).setTextColor(item.context.getResources().getColor(R.color.white));
		} else {
			((Button) view).setBackgroundDrawable(item.context.getResources().getDrawable(R.drawable.btn_green_normal));
			((Button) view).setTextColor(item.context.getResources().getColor(R.color.lightGreen));
		}
		// Returning false leaves the event to the button itself, so its own click handling still
		// runs.
		return false;
	}
}
