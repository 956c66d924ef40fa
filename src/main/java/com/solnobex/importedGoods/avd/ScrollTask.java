/*
 * Runs on the timer's background thread and only posts message 1 to the gallery's handler, so the
 * scroll itself happens on the handler's thread.
 */
package com.solnobex.importedGoods.avd;

import java.util.TimerTask;

class ScrollTask extends TimerTask
{
	final AdvGallery gallery;
	
	ScrollTask(AdvGallery gallery)
	{
		this.gallery = gallery;
	}
	
	public void run()
	{
		this.gallery.mHandler.sendEmptyMessage(1);
	}
}
