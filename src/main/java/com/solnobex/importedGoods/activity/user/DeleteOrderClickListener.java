/*
 * Confirms deletion of the order shown in UserOrderDetailActivity. The click closes the dialog,
 * checks connectivity, then sends a deleteOrderForm request built from the order id and the
 * logged-in user's credentials. The reply arrives through activity.handler as message 320, which
 * UserOrderDetailHandler handles as delete-order completion.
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

class DeleteOrderClickListener  implements View.OnClickListener{

	private final AlertDialog dialog;
	final UserOrderDetailActivity activity;
	
	DeleteOrderClickListener(UserOrderDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog closes first, so it is gone even when the offline branch below returns early.
		dialog.dismiss();
		if (!NetworkStatus
				.isNetworkAvailable(activity)) {
			CommonControls
					.showDialog("提示", "网络不通，请检查网络!",
							activity);
			return;
		}
		
		// The logged-in user is the one stored with status "1", and its name, id and password go
		// into the request.
		User user = DatabaseHelper.getInstance(activity)
				.getUserByStatus("1");
		final Map<String, String> param = new HashMap<String, String>();
		param.put("id", activity.orderForm.getId());
		param.put("memberId", user.getMemberId());
		param.put("memberName", user.getMemberName());
		param.put("password", user.getPassword());
		final ReceiptLoadTask<EcbReceipt> loadTask = new ReceiptLoadTask<EcbReceipt>(
				param, activity.handler,
				320, activity,
				"正在删除订单...", true, false, EcbReceipt.class, new String[] {
						"code" }, "phone/deleteOrderForm.jspx");
		loadTask.execute(new String[] { "deleteOrderForm" });
	}

}
