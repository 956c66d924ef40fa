/*
 * Sends the delete request for a single collection row once the user confirms. After closing the
 * dialog it checks the network, then builds a request from the row's product id and the logged-in
 * user's credentials. It runs a load task whose reply, message 320, goes to the row's handler, so
 * a single delete is handled the same way as a bulk delete.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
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

class DeleteCollectionConfirmListener implements View.OnClickListener {
	
	final DeleteCollectionClickListener parent;
	
	private final AlertDialog dialog;
	
	private final int index;
	
	DeleteCollectionConfirmListener(DeleteCollectionClickListener parent,
			                        AlertDialog dialog,int index){
		this.parent = parent;
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		if (!NetworkStatus.isNetworkAvailable(parent.item.context)) {
			// The context is cast to Activity for the notice dialog, so the item's context must be
			// an Activity.
			CommonControls.showDialog("提示", "网络不通，请检查网络!", (Activity)parent.item.context);

		} else {// 网络无问题，请求数据
			// The logged-in user is the one stored with status "1".
			User user = DatabaseHelper.getInstance(parent.item.context).getUserByStatus("1");

			Map<String, String> requestMap = new HashMap<String, String>();

			// The trailing comma matches the comma-separated id list of the bulk delete; for
			// example, id 12 is sent as "12,".
			requestMap.put("productIds", parent.item.goodsList.get(index).getId() + ",");
			requestMap.put("memberId", user.getMemberId());
			requestMap.put("memberName", user.getMemberName());
			requestMap.put("password", user.getPassword());

			Map<String, String> requestMap3 = new HashMap<String, String>();

			// This map returns in the 320 reply as obj[1], and the handler splits its ids to
			// remove the products locally.
			requestMap3.put("productIds", parent.item.goodsList.get(index).getId() + ",");

			new ReceiptLoadTask<>(requestMap, requestMap3, parent.item.handler, 
					320, parent.item.context,
					"正在删除中...", true, true, EcbReceipt.class, new String[] { "code" },
			"phone/getDeleteCollectionReceipt.jspx").execute(new String[] { "delCollections" });
		}
	}
}
