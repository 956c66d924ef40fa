/*
 * Confirms a review submission. It closes the dialog, builds the request from the review JSON, the
 * stored user's credentials and the order id, and starts a receipt task. The task's result is
 * delivered to the activity's handler as message 256.
 */
package com.solnobex.importedGoods.activity.order;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 评论提交监听器
 */
class OrderCommentSubmitListener implements View.OnClickListener {
	final OrderCommentActivity activity;
	private final AlertDialog dialog;
	private final String reviewJson;

	OrderCommentSubmitListener(OrderCommentActivity activity,
			AlertDialog dialog, String str) {
		this.activity = activity;
		this.dialog = dialog;
		this.reviewJson = str;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		// The credentials come from the locally stored user with status "1", not from the
		// activity.
		User user = DatabaseHelper.getInstance(activity)
				.getUserByStatus("1");
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsonStr", reviewJson);
		params.put("memberId", user.getMemberId());
		params.put("memberName", user.getMemberName());
		params.put("password", user.getPassword());
		// orderForm must already be set on the activity, or getId throws NullPointerException.
		params.put("orderFormId", activity.orderForm.getId());
		new ReceiptLoadTask<EcbReceipt>(params,
				activity.handler,
				256, activity, "正在提交中...",
				true, true, EcbReceipt.class, new String[] { "code" },
				"phone/sendReviewInfoToServer.jspx")
				.execute("sendReview");
	}
}
