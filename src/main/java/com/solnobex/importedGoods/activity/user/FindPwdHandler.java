/*
 * Applies server replies in the find-password flow to the activity's views. msg.what selects the
 * step: 256 sends the code, 272 checks it and 288 sets the new password. The receipt's code
 * selects the outcome. A successful send swaps the phone form for the code form and starts the
 * resend timer. A correct code shows the password form and resets the timer. A successful change
 * finishes the activity with the mobile and new password as result extras.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.utils.CommonControls;

class FindPwdHandler extends Handler{

	final FindPwdActivity activity;
	
	FindPwdHandler(FindPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The cast comes before the switch, so every message must carry an Object array with the
		// receipt first.
		EcbReceipt r = (EcbReceipt)((Object[])msg.obj)[0];
		switch(msg.what){
		case 256://发送验证码的handler
				switch(r.getCode()){
				case "1"://电话号码不存在
					CommonControls.showDialog2("提示", "你输入的手机号码不存在！", activity);
					break;
				case "2"://验证码发送成功
					// Only the first successful send switches layouts; a resend from the code form
					// just restarts the timer below.
					if(activity.phoneLayout.getVisibility() == View.VISIBLE && activity.checkCodeLayout.getVisibility() == View.GONE){
						activity.headerImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.phone_icon));
						activity.checkCodeLayout.setVisibility(View.VISIBLE);
						activity.phoneLayout.setVisibility(View.GONE);
					}
					activity.codeTimer.start();
					break;
				case "3"://验证码超过限制次数
					CommonControls.showDialog2("提示", "对不起，您今天发送验证码已经超过" + r.getCount() +"次，请明天再来！", activity);
					break;
				case "4"://网络服务异常
					CommonControls.showDialog2("提示", "网络服务异常！", activity);
					break;
				}
			break;
		case 272://验证验证码正确与否的handler
				switch(r.getCode()){
				case "2":
					activity.headerImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_icon));
					activity.checkCodeLayout.setVisibility(View.GONE);
					activity.passwordLayout.setVisibility(View.VISIBLE);
					// cancel stops further ticks, and calling onFinish directly puts the send
					// button back at once, since a cancelled CountDownTimer never calls onFinish
					// itself.
					activity.codeTimer.cancel();
					activity.codeTimer.onFinish();
					break;
				case "3":
					CommonControls.showDialog2("提示", "验证码不一致或已过期！", activity);
					break;
				case "4":
					CommonControls.showDialog2("提示", "网络服务异常！", activity);
					break;
				}
			break;
		case 288://修改密码的handler
				switch(r.getCode()){
				case "1": 
					CommonControls.showDialog2("提示", "修改密码失败！", activity);
					break;
				case "2": 
					Toast.makeText(activity, "修改密码成功，请保管好你的新密码！", Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("mobile", activity.phoneEdit.getText().toString());
					intent.putExtra("password", activity.passwordEdit.getText().toString());
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
					break;
				case "4":
					CommonControls.showDialog2("提示", "网络服务异常！", activity);
					break;
				}
			break;
		}
		super.handleMessage(msg);
	}
}
