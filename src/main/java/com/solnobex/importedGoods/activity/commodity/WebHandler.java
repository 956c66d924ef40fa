/*
 * Turns message codes into calls on ShowWebActivity's progress dialog, running on the thread whose
 * Looper was current when it was created.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.os.Handler;
import android.os.Message;

/**
 * 描述页的进度框：消息0显示（WebMessageThread），消息1关闭（ShowWebChromeClient，加载到100%）。
 */
class WebHandler extends Handler {

	final ShowWebActivity activity;

	WebHandler(ShowWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showProgressDialog();
			break;
		case 1:
			activity.stopProgressDialog();
			break;
		// Any other code is ignored before the base handler sees the message.
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
