/*
 * Submits the order once the confirm dialog is accepted. It dismisses the dialog, validates the
 * order and checks the network. It then sends the order JSON with the user's credentials in a
 * receipt task, whose result returns to the activity's handler as message 304.
 */
package com.solnobex.importedGoods.activity.order;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 提交订单点击监听器
 */
class OrderSubmitClickListener implements View.OnClickListener {
	final CommonShoppingOrderConfirmActivity activity;
	private final AlertDialog dialog;

	OrderSubmitClickListener(CommonShoppingOrderConfirmActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		// An empty string from validateOrder means the order is valid. Otherwise that string is
		// the error to show, and validateOrder runs a second time to get it.
		if (activity.validateOrder().equals("")) {
			if (!NetworkStatus.isNetworkAvailable(activity)) {
				// No request is sent while offline, and a dialog asks the user to check the
				// network.
				CommonControls.showDialog("提示",
						"网络不通，请检查网络!", activity);
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("jsonStr", activity
						.buildOrderJson(activity.orderForms).toString());
				params.put("memberId", activity.user.getMemberId());
				params.put("memberName", activity.user.getMemberName());
				params.put("password", activity.user.getPassword());
				params.put("isPerson", activity.user.getIsPerson());
				new ReceiptLoadTask<EcbReceipt>(params, activity.handler,
						304, activity,
						"正在提交订单...", true, true, EcbReceipt.class,
						new String[] { "code" },
						"phone/getOrderFormReceipt.jspx")
						.execute("orderFormReceipt");
			}
		} else {
			activity.showToast(activity.validateOrder());
		}
	}
}
