/*
 * Reloads suppliers whenever a business type is picked in typeSpinner. With a network available,
 * it starts a ReceiptLoadTask for "phone/getSupplierList.jspx" with the selected type, and the
 * task's result is posted to activity.handler as message 0x0110. Without a network, it shows a
 * warning dialog instead.
 */
package com.solnobex.importedGoods.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择货源下拉框选择事件监听器
 *
 */
class SupplyItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final SelectSupplyActivity activity;
	SupplyItemSelectedListener(SelectSupplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (!NetworkStatus.isNetworkAvailable(activity)) {
			CommonControls.showDialog2("提示", "网络不通，请检查网络!", activity);
		} else {
	 		Map<String, String> params = new HashMap<String, String>();
	 		// The type is read from the spinner's selected item rather than from position, so the
	 		// request uses the displayed text.
	 		params.put("businessType",
	 				activity.typeSpinner.getSelectedItem().toString());
	 		(new ReceiptLoadTask<EcbReceipt>(params, activity.handler,
	 				0x0110, activity, null, true, false, EcbReceipt.class,
	 				new String[] { "code" }, "phone/getSupplierList.jspx")).execute(new String[] { "getSupplierList" });
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
