/*
 * Posts the typed invite code to a Handler when it passes a format check, and otherwise shows a
 * toast.
 */
package com.solnobex.importedGoods.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class InviteCodeClickListener implements View.OnClickListener{
	
	private final EditText editText;
	private final int what;
	private final Handler httpHandler;
	private final Context context;

	InviteCodeClickListener(EditText editText, int what, Handler httpHandler, Context context) {
		this.editText = editText;
		this.what = what;
		this.httpHandler = httpHandler;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (Validator.isEffective(editText.getEditableText().toString())) {
			// The trimmed text needs at least 5 characters and must parse as an int above 0.
			// "12345" and "01234" are posted, "1234" and "abcde" get the toast, and "99999999999"
			// overflows int and also gets the toast. Text that Validator rejects does nothing.
			if (editText.getEditableText().toString().trim().length() >= 5 && isPositiveInt(editText.getEditableText().toString().trim())) {
				Message message = new Message();
				message.what = what;
				message.obj = editText.getEditableText().toString().trim();
				httpHandler.sendMessage(message);
			} else {
				Toast.makeText(context, "你输入的邀请码不存在！", Toast.LENGTH_LONG).show();
			}
		}
	}

	private static boolean isPositiveInt(String s) {
		try {
			return Integer.parseInt(s) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
