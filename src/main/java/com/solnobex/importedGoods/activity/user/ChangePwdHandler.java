/*
 * Handles the reply to a password-change request on the main thread. Message 272 carries an Object
 * array whose first element is a receipt, and the receipt's numeric code picks the outcome: a
 * toast on failure, or on success it stores the new password locally, returns RESULT_OK and closes
 * the activity.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;

class ChangePwdHandler extends Handler {
	
	final UserChangePwdActivity activity;
	
	ChangePwdHandler(UserChangePwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 272:
			Object[] obj = (Object[]) msg.obj;
			// Integer.valueOf throws NumberFormatException if the code is not numeric. Codes other
			// than 1, 2 and 4 show nothing.
			int code = Integer.valueOf(((EcbReceipt) obj[0]).getCode());
			switch(code){
			case 1:
				Toast.makeText(activity, "密码错误，修改失败！", Toast.LENGTH_LONG).show();
				break;
			case 2:
				// The new password is read from the edit field when the reply arrives and saved
				// for the member id held by the activity.
				DatabaseHelper.getInstance(activity).setMemberPassword(activity.newPwdEdit.getEditableText().toString().trim(), activity.memberId);
				Toast.makeText(activity, "密码修改成功！", Toast.LENGTH_LONG).show();
				Intent mIntent = new Intent();
				activity.setResult(Activity.RESULT_OK, mIntent);  
				activity.finish();
				break;
			case 4:
				Toast.makeText(activity, "网络服务异常，密码修改失败！", Toast.LENGTH_LONG).show();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
