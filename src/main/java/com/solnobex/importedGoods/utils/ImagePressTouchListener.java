/*
 * Shows the pressed background while an ImageButton is touched and restores the normal one when
 * the touch ends.
 */
package com.solnobex.importedGoods.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

class ImagePressTouchListener implements View.OnTouchListener {
	private final ImageButton button;
	private final int pressedResId;
	private final int normalResId;

	ImagePressTouchListener(ImageButton imageButton, int pressedId,
			int normalId) {
		this.button = imageButton;
		this.pressedResId = pressedId;
		this.normalResId = normalId;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP. A cancelled touch restores the normal
		// background.
		if (event.getAction() == 0)
			this.button.setBackgroundResource(this.pressedResId);
		else if (event.getAction() == 1 || event.getAction() == MotionEvent.ACTION_CANCEL)
			this.button.setBackgroundResource(this.normalResId);
		// Returning false leaves the event unconsumed, so the button's own press and click
		// handling still run.
		return false;
	}
}
