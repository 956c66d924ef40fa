/*
 * Advances the gallery one item for each message with what code 1, jumping back to the first item
 * once the last is selected.
 */
package com.solnobex.importedGoods.avd;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class ScrollHandler extends Handler
{
	final AdvGallery gallery;
	
	ScrollHandler(AdvGallery gallery)
	{
		this.gallery = gallery;
	}
	
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				// A selection at or past the last index wraps to 0; otherwise a right D-pad press
				// moves one item with the gallery's animation.
				if (this.gallery.getSelectedItemPosition() >= this.gallery
						.getCount() - 1)
					this.gallery.setSelection(0);
				else
					this.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				break;
		}
	}
}
