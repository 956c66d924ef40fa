/*
 * Processes UI-thread messages for the address edit screen, switching on the message code. Code
 * 272 carries a Bundle of region picks that fill the city and address fields and the activity's
 * request map. Codes 288 and 304 carry an Object array whose first element is the EcbReceipt from
 * a save or a delete request. Receipt code 0 opens the login screen, 1 and 4 show error toasts,
 * and 2 applies the result to the local database before leaving the screen.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.List;

class ContractAddrEditHandler extends Handler {
	final ContractAddrEditActivity activity;

	ContractAddrEditHandler(ContractAddrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 272:
			// Builds the address prefix as province then city, so province "P" and city "C" give
			// "PC"; it stays empty when neither value is usable.
			String str = "";
			Bundle b = (Bundle) msg.obj;
			if (b != null) {
				if (b.getString("province") != null
						&& StringUtil.isEffective(b.getString("province"))) {
					str += b.getString("province");
					activity.map.put("province", b.getString("province"));
				} else {
					if (StringUtil.isEffective(activity.map.get("province"))) {
						activity.map.remove("province");
					}
				}

				if (b.getString("city") != null
						&& StringUtil.isEffective(b.getString("city"))) {
					activity.cityText.setText(b.getString("city"));
					str += b.getString("city");
					activity.map.put("city", b.getString("city"));
				}
			
				// Leaves the address field untouched when neither value was usable.
				if(StringUtil.isEffective(str))
				activity.addressEdit.setText(str);
			}
			break;
		case 288:
			Object[] addresss = (Object[]) msg.obj;
			// The code arrives as a string and is parsed here; a non-numeric value throws
			// NumberFormatException.
			int code = Integer.valueOf(((EcbReceipt) addresss[0]).getCode());
			switch (code) {
			case 0:
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);
				break;
			case 4:
				Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(activity, "保存收货地址失败！", Toast.LENGTH_LONG).show();
				break;
			case 2:
				List<ReceiptAddress> addresses = ((EcbReceipt) addresss[0])
						.getAddress();
				if (Validator.isListEffective(addresses)) {
					for (ReceiptAddress address : addresses) {
						DatabaseHelper.getInstance(activity).saveAddress(
								address);
					}
					// Only for a new address, meaning no receiptAddress is being edited, and only
					// when flag is set, the first returned address id is stored through setAddrId.
					if (activity.receiptAddress == null && activity.flag) {
						DatabaseHelper.getInstance(activity).setAddrId(addresses.get(0).getId());
					}
					// Leaves the screen only when the reply carried addresses; an empty or invalid
					// list keeps the page open.
					activity.onBackPressed();
				}
				break;
			}
			break;
		case 304:
			Object[] responses = (Object[]) msg.obj;
			int code2 = Integer.valueOf(((EcbReceipt) responses[0]).getCode());
			switch (code2) {
			case 0:
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);
				break;
			case 4:
				Toast.makeText(activity, "网络异常，删除地址失败！", Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				Toast.makeText(activity, "删除收货地址失败！", Toast.LENGTH_LONG)
						.show();
				break;
			case 2:
				// 本地删除、跳转到前一页面
				DatabaseHelper.getInstance(activity)
						.deleteMemberAddressById(
								activity.receiptAddress.getId());
				Toast.makeText(activity, "删除地址成功！", Toast.LENGTH_LONG).show();
				// Returns RESULT_OK with an empty intent so the calling screen can see that the
				// delete succeeded.
				intent = new Intent();
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				break;
			}
			break;
		default:
			break;
		}

		// Every case, including unmatched codes, falls through to the base Handler.
		super.handleMessage(msg);
	}

}
