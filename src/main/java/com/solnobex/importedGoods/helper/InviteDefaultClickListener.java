/*
 * Posts the fixed code string with the same what as InviteCodeClickListener, so the handler gets a
 * message of the same shape as a typed code.
 */
package com.solnobex.importedGoods.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class InviteDefaultClickListener implements View.OnClickListener{
	
	private final int what;
	private final Handler httpHandler;

	InviteDefaultClickListener(int what, Handler httpHandler) {
		this.what = what;
		this.httpHandler = httpHandler;
	}

	@Override
	public void onClick(View v) {
		Message message = new Message();
		message.what = what;
		message.obj = "00000";
		httpHandler.sendMessage(message);
	}
}
