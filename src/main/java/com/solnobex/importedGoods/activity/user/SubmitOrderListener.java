/*
 * On the confirm click, dismisses the dialog and builds the update JSON from the activity. When
 * that JSON is effective, it posts the JSON with the logged-in user's credentials to the
 * edit-order endpoint through a ReceiptLoadTask. The task reports back on the activity's handler
 * with what code 288, where the receipt is handled.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderListener implements View.OnClickListener
{
	final EditUserOrderActivity activity;
	private final AlertDialog dialog;
	
	SubmitOrderListener(EditUserOrderActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v)
	{
		this.dialog.dismiss();
		
		String jsonStr = this.activity.buildUpdateJson();
		if (Validator.isEffective(jsonStr)) //生成的参数不为空
		{
			// The user whose status is "1" in the local database supplies the member id, name and
			// password sent with the request.
			User user = DatabaseHelper.getInstance(this.activity).getUserByStatus("1");
			
			Map<String, String> map = new HashMap<String, String>(); //上传的参数
			map.put("memberId", user.getMemberId());
			map.put("memberName", user.getMemberName());
			map.put("password", user.getPassword());
			// buildUpdateJson runs a second time here, so the JSON sent is a fresh build rather
			// than the jsonStr that was checked.
			map.put("jsonStr", this.activity.buildUpdateJson()); //修改订单的JSON
			
			// Code 288 selects the receipt branch of the activity's handler.
			new ReceiptLoadTask<EcbReceipt>(map, this.activity.handler, 288, this.activity, 
					null, true, true, EcbReceipt.class, 
					new String[] { "code" },
					"phone/getEditOrderFormReceipt.jspx").execute("editOrderForm");
		}
	}
}
