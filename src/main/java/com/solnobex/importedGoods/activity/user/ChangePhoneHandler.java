/*
 * Turns server replies for the change-phone flow into screen changes. msg.what picks the step: 256
 * checks the password, 272 sends the SMS code and 288 applies the new number. The receipt's code
 * picks the outcome. Success leads from the password form to the phone form, then to the code
 * dialog with a countdown. At the end the new number is saved locally and the activity finishes
 * with RESULT_OK. Receipt codes not listed under a step show nothing.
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
import com.solnobex.importedGoods.utils.CommonControls;

class ChangePhoneHandler extends Handler{
	
	final ChangePhoneActivity activity;
	
	ChangePhoneHandler(ChangePhoneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message sent here must carry an Object array whose element 0 is the receipt,
		// because this cast runs before msg.what is checked.
		EcbReceipt r = (EcbReceipt)((Object[])msg.obj)[0];
		switch(msg.what){
			case 256:
					switch(r.getCode()){
					case "0":
						Toast.makeText(activity, "你输入的密码不正确！", Toast.LENGTH_LONG).show();
						break;
					case "2":
						activity.passwordLayout.setVisibility(View.GONE);
						activity.phoneLayout.setVisibility(View.VISIBLE);
						activity.avatarImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.phone_icon));
						break;
					case "4":
						Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
						break;
					}
				break;
			case 272:
					switch(r.getCode()){
					case "0":
						Toast.makeText(activity, "你输入的密码不正确！", Toast.LENGTH_LONG).show();
						break;
					case "1":
						Toast.makeText(activity, "你输入的手机号码已被注册！", Toast.LENGTH_LONG).show();
						break;
					case "2":
						// Only the first successful send swaps the phone form for the code dialog;
						// a resend made from the dialog skips this block.
						if(activity.dialogLayout.getVisibility() == View.GONE && activity.phoneLayout.getVisibility() == View.VISIBLE){
							activity.avatarImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_icon));
							activity.dialogLayout.setVisibility(View.VISIBLE);
							activity.phoneLayout.setVisibility(View.GONE);
							activity.timerText.setText("我们给您的手机" + activity.phoneInput.getText().toString() + "发了一条短信,包含6位数字验证码,请填写在下面:");
						}
						// Runs on every successful send, so each resend restarts the countdown.
						activity.countDownTimer.start();
						break;
					case "3":
						CommonControls.showDialog2("提示", "对不起，您今天发送验证码已经超过" + r.getCount() +"次，请明天再来！", activity);
						break;
					case "4":
						Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
						break;
					}
				break;
			case 288:
					switch(r.getCode()){
					case "0":
						Toast.makeText(activity, "你输入的密码不正确！", Toast.LENGTH_LONG).show();
						break;
					case "1": 
						CommonControls.showDialog2("提示", "验证码不一致或已过期！", activity);
						break;
					case "2": 
						Toast.makeText(activity, "更改手机号成功！", Toast.LENGTH_LONG).show();
						// The local record of the signed-in user, the one with status "1", takes
						// the number typed in phoneInput; the result Intent carries no extras.
						User u = DatabaseHelper.getInstance(activity).getUserByStatus("1");
						DatabaseHelper.getInstance(activity).setMemberMobile(u.getMemberId(), activity.phoneInput.getText().toString());
						Intent data = new Intent();
						activity.setResult(Activity.RESULT_OK, data);
						activity.finish();
						break;
					case "4":
						Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
						break;
					}
				break;
		}
		super.handleMessage(msg);
	}
}
