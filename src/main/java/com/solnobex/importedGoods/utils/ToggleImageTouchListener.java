/*
 * Flips an ImageButton's image on each press-down. With flag true it shows the normal image and
 * clears flag; otherwise it shows the pressed image and sets flag.
 */
package com.solnobex.importedGoods.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

class ToggleImageTouchListener implements View.OnTouchListener {
	private final Activity activity;
	private final int normalResId;
	private final int pressedResId;
	boolean flag;

	ToggleImageTouchListener(boolean initialFlag, Activity hostActivity,
			int normalId, int pressedId) {
		this.activity = hostActivity;
		this.normalResId = normalId;
		this.pressedResId = pressedId;
		this.flag = initialFlag;
	}

	public boolean onTouch(View view, MotionEvent event) {

		if (event.getAction() == 0) {
			if (this.flag) {
				((ImageButton) view)
						.setImageDrawable(this.activity.getResources()
								.getDrawable(this.normalResId));
				this.flag = false;
			} else {
				((ImageButton) view)
						.setImageDrawable(this.activity.getResources()
								.getDrawable(this.pressedResId));
				this.flag = true;
			}
		}

		// The event is not consumed, so click listeners still fire; the touched view must be an
		// ImageButton for the cast above.
		return false;

	}
}
