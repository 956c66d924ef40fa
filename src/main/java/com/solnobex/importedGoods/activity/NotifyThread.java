/*
 * When started, sends empty message 0 to ShowCommonWebActivity's handler from a separate thread.
 */
package com.solnobex.importedGoods.activity;

class NotifyThread extends Thread {

	final ShowCommonWebActivity activity;
	NotifyThread(ShowCommonWebActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.handler.sendEmptyMessage(0);
	} 
}
