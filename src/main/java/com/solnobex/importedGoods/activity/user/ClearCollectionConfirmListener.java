/*
 * Confirms clearing the selected collection items. It closes the dialog, then either shows a
 * no-network notice or posts message 304 to the activity's handler, which builds and sends the
 * delete request.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.utils.CommonControls;

class ClearCollectionConfirmListener implements View.OnClickListener {
	
	final UserCollectionActivity activity;
	
	private final AlertDialog dialog;
	
	ClearCollectionConfirmListener(UserCollectionActivity activity,AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// 检查网络
		if (!NetworkStatus.isNetworkAvailable(activity)) {

			CommonControls.showDialog("提示", "网络不通，请检查网络!", activity);
		} else {// 网络无问题，请求数据
			// Only the message id is sent; the handler reads the selected ids from the activity
			// when it runs.
			activity.handler
					.sendEmptyMessage(304);
		}
	}

}
