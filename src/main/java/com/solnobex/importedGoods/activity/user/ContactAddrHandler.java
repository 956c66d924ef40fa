/*
 * Reacts to results posted to the address-list screen. Message 288 carries the outcome of a delete
 * request, and message 272 reloads the list; ContactAddrItemClickListener posts 272 after a pick.
 * For 288, msg.obj is a two-element array holding the server receipt and the request's parameter
 * map, and that map's "position" entry ties the reply back to a row of activity.addrs.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ReceiptAddress;

import java.util.Map;

class ContactAddrHandler extends Handler {
	final UserContactAddrActivity activity;

	ContactAddrHandler(UserContactAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 288: // 删除收货地址完成
			Object[] deleteResult = (Object[]) msg.obj;
			EcbReceipt deleteReceipt = (EcbReceipt) deleteResult[0];
			@SuppressWarnings("unchecked")
			Map<String, String> deleteParam = (Map<String, String>) deleteResult[1];
			switch (Integer.valueOf(deleteReceipt.getCode())) {
			case 0: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);
				break;
			case 1:
				Toast.makeText(activity, "删除收货地址失败！", Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(activity, "网络异常，删除地址失败！",
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				DatabaseHelper helper = DatabaseHelper.getInstance(activity);
				// The position travels as a string, so "3" selects activity.addrs.get(3). That
				// row's id is removed from the local database before the list is reloaded.
				ReceiptAddress addr = activity.addrs.get(Integer.valueOf(deleteParam.get("position")));
				helper.deleteMemberAddressById(addr.getId());
				
				activity.loadAddresses();
				break;
			default:
			}
			
			break;
		case 272: // 重新加载收货地址
			activity.loadAddresses();
			break;
		}
		super.handleMessage(msg);
	}
}
