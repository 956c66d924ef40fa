/*
 * Handles the confirm button of a delete-address dialog. It closes the dialog, then either warns
 * that the network is down or sends a delete request for the activity's current receipt address.
 * The request carries the stored user's credentials and the address id, and its reply reaches the
 * activity's handler as message 304, where the result is applied.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

class ContractAddrDeleteListener implements View.OnClickListener {
	final ContractAddrEditActivity activity;

	private final AlertDialog dialog;

	ContractAddrDeleteListener(ContractAddrEditActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Dismissed first, so the dialog closes on both the offline path and the request path.
		dialog.dismiss();
		if (!NetworkStatus.isNetworkAvailable(activity)) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!", activity);
		} else {
			// Assumes a user stored with status "1" exists, since its fields are read below
			// without a null check.
			User user = DatabaseHelper.getInstance(activity)
					.getUserByStatus("1");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("memberName", user.getMemberName());
			map.put("password", user.getPassword());
			map.put("id", activity.receiptAddress.getId());
			map.put("memberId", user.getMemberId());
			// The what value 304 must match the delete branch in ContractAddrEditHandler, or the
			// reply goes unhandled.
			ReceiptLoadTask<EcbReceipt> task = new ReceiptLoadTask<EcbReceipt>(
					map, activity.handler, 304, activity,
					"正在删除中...", true, true, EcbReceipt.class,
					new String[] { "code" }, "phone/deleteReceiptAddress.jspx");
			task.execute("deleteReceiptAddress");

		}
	}
}
