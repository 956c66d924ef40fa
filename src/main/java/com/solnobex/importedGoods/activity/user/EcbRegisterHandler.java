/*
 * Drives the multi-step registration screen from server replies; each message carries an
 * EcbReceipt as the first element of an Object array. Message 272 answers a request for an SMS
 * code, 320 a code check, 288 an ID-card check, and 304 the final registration. Codes other than 2
 * show a dialog where a case exists. On success the form advances: a passed code check stores the
 * mobile and code and shows the next row, and a passed ID check stores the ID and name and shows
 * the password row. A successful registration replaces every stored member and closes with
 * RESULT_OK.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

class EcbRegisterHandler extends Handler {
	final EcbRegisterActivity activity;

	EcbRegisterHandler(EcbRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast runs before the switch, so every message, unmatched ones included, must carry
		// an Object array with an EcbReceipt first.
		EcbReceipt receipt = ((EcbReceipt) ((Object[]) msg.obj)[0]);
		int code;
		User user;
		switch (msg.what) {
		case 272:
			code = Integer.valueOf(receipt.getCode());
			switch (code) {
			case 4:
				CommonControls.showDialog2("提示", "网络服务异常！", activity);
				break;
			case 1:
				CommonControls.showDialog2("提示", "手机号码已被注册，请重新输入！", activity);
				break;
			case 2:
				// Clears any previously typed code before the countdown restarts.
				if (Validator.isEffective(activity.checkCodeInput.getText().toString()))
					activity.checkCodeInput.setText("");
				// Starts the resend countdown, whose ticks keep the send button disabled until it
				// finishes.
				activity.smsCountDownTimer.start();
				break;
			case 3:
				// The limit shown is the receipt's count, so a count of 5 reads as more than 5
				// sends today.
				CommonControls.showDialog2("提示", "对不起，您今天发送验证码已经超过"
						+ receipt.getCount() + "次，请明天再来！", activity);
				break;
			}
			break;
		case 304:
			code = Integer.valueOf(receipt.getCode());
			switch (code) {
			case 4:
				CommonControls.showDialog2("提示", "网络服务异常！", activity);
				break;
			case 1:
				CommonControls.showDialog2("提示", "注册操作不成功，请重新注册！", activity);
				break;
			case 2:
				activity.password = activity.passwordInput.getEditableText()
						.toString().trim();
				user = receipt.getUser();
				user.setPassword(activity.password);
				// Removing all members before the insert leaves the newly registered user as the
				// only stored member.
				DatabaseHelper.getInstance(activity).deleteAllMembers();
				DatabaseHelper.getInstance(activity).insertUser(user);
				Intent intent = new Intent();
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				Toast.makeText(activity, "注册已成功！", Toast.LENGTH_LONG).show();
				break;
			case 5:
				CommonControls.showDialog2("提示", "你输入邀请码不存在，请重新输入！", activity);
				break;
			case 3:
				CommonControls.showDialog2("提示", "你输入的用户名已被注册，请重新输入！", activity);
				break;
			}
			break;
		case 288:
			code = Integer.valueOf(receipt.getCode());
			switch (code) {
			case 4:
				CommonControls.showDialog2("提示", "网络服务异常！", activity);
				break;
			case 1:
				CommonControls.showDialog2("提示", "你输入的身份证号码已被注册，请重新输入！", activity);
				break;
			case 2:
				// 进入填写联系人（密码）信息页面
				// 用户名为手机号码，证件号码、姓名
				activity.map.put("idCard", activity.idCardInput.getText().toString());
				activity.map.put("factName", activity.nameInput.getText().toString());
				// The username is prefilled with the phone number.
				activity.usernameInput.setText(activity.phoneInput.getText());
				activity.phoneHintIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.order_upon_icon));
				activity.checkCodeRow.setVisibility(View.GONE);
				activity.passwordRow.setVisibility(View.VISIBLE);
				break;
			case 3:
				CommonControls.showDialog2("提示", "你之前输入的验证码信息不正确，请重新注册！", activity);
				break;
			}
			break;
		case 320:
			code = Integer.valueOf(receipt.getCode());
			switch (code) {
			case 4:
				CommonControls.showDialog2("提示", "网络服务异常！", activity);
				break;
			case 2:
			    activity.map.put("mobile",
                        activity.phoneInput.getEditableText().toString());
                activity.map.put("checkCode",
                        activity.checkCodeInput.getEditableText().toString());
                activity.phoneHintIcon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.contract_number));
                activity.checkCodeRow.setVisibility(View.VISIBLE);
                activity.phoneRow.setVisibility(View.GONE);
                // Cancelling and then calling onFinish directly restores the send button at once,
                // instead of leaving it disabled until the timer runs out.
                activity.smsCountDownTimer.cancel();
                activity.smsCountDownTimer.onFinish();
				break;
			case 3:
				CommonControls.showDialog2("提示", "验证码不一致或已过期！", activity);
				break;
			case 5:
				CommonControls.showDialog2("提示", "提交的硬件设备码与上一次的不一致！", activity);
				break;
			case 1:
				CommonControls.showDialog2("提示", "提交的硬件设备码为空！", activity);
				break;
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
