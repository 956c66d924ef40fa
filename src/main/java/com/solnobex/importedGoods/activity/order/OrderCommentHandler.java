/*
 * Handles the result of a review submission, message 256, on the main thread. The receipt's code
 * picks the outcome: 3 returns RESULT_OK to the caller and closes the screen, 0 opens the login
 * screen, and 1, 2 and 4 each show an error toast.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;

@SuppressLint("HandlerLeak")
class OrderCommentHandler extends Handler {
	final OrderCommentActivity activity;

	OrderCommentHandler(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// result of submitting the reviews
		case 256:
			// msg.obj must be an Object array whose first element is the receipt, and any other
			// shape throws ClassCastException.
			EcbReceipt EcbReceipt = (EcbReceipt) ((Object[]) msg.obj)[0];
			// Integer.valueOf throws NumberFormatException on a non-numeric code, and codes
			// outside 0 to 4 fall through without any action.
			switch (Integer.valueOf(EcbReceipt.getCode())) {
			case 1:
				Toast.makeText(activity, "网络异常！", Toast.LENGTH_LONG).show();
				break;

			case 2:
				Toast.makeText(activity, "评论提交不成功！", Toast.LENGTH_LONG).show();
				break;

			case 3:
				Intent intent = new Intent();
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				Toast.makeText(activity, "评论提交成功！", Toast.LENGTH_LONG).show();
				break;

			case 4:
				Toast.makeText(activity, "网络异常，提交失败！", Toast.LENGTH_LONG).show();
				break;

			case 0:
				Intent intent0 = new Intent();
				intent0.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent0);
				break;
			}
			break;
		}
		super.handleMessage(msg);
	}
}
