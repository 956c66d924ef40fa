/*
 * Deletes the refund request of the activity's current order: the confirmation dialog closes, then
 * a background task posts the order id and the logged-in member's credentials to the delete
 * endpoint.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;

import java.util.HashMap;
import java.util.Map;

class DeleteRefundClickListener implements View.OnClickListener {

	final UserOrderRefundActivity activity;
	private final AlertDialog dialog;

	DeleteRefundClickListener(UserOrderRefundActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The dialog is closed before the request starts, so it is gone while the task shows its
		// own "deleting" progress text.
		dialog.dismiss();

		DatabaseHelper db = DatabaseHelper.getInstance(activity);
		// The member whose status is "1" supplies the credentials sent with the request.
		User user = db.getUserByStatus("1");
		Map<String, String> params = new HashMap<>();
		params.put("orderFormID", activity.orderForm.getId());
		params.put("memberId", user.getMemberId());
		params.put("memberName", user.getMemberName());
		params.put("password", user.getPassword());
		// The result comes back on activity.handler as message 288, the code OrderRefundHandler
		// treats as a deletion result.
		ReceiptLoadTask<EcbReceipt> loadTask = new ReceiptLoadTask<>(params, activity.handler, 288, activity, "正在删除中...", true, true, EcbReceipt.class,
			new String[] {
				"code"
			}, "phone/deleteOrderRefund.jspx");
		loadTask.execute("deleteOrderRefund");

	}
}
