/*
 * Turns result codes into short toasts on the handler's thread. Code 20001 shows a thank-you
 * message and 20002 a retry-later message; in both cases the feedback cache directory is deleted.
 * Other codes are ignored.
 */
package com.pgyersdk.feedback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pgyersdk.utils.FeedbackCache;

class ResultHandler extends Handler {
	final FeedbackController controller;

	ResultHandler(FeedbackController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 20001:
			Toast.makeText(this.controller.context, "谢谢你的反馈", 0).show();

			FeedbackCache.getInstance()
					.delete(FeedbackCache.getInstance().getCacheDir(this.controller.context));
			break;
		case 20002:
			Toast.makeText(this.controller.context, "提交失败，请稍后重试", 0).show();

			FeedbackCache.getInstance()
					.delete(FeedbackCache.getInstance().getCacheDir(this.controller.context));
			break;
		}
	}
}
