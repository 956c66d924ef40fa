/*
 * Countdown that locks the find-password send-code button while it runs and shows the seconds left
 * on each tick. When it ends, the button becomes clickable again with its normal background, color
 * and label.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.CountDownTimer;

import com.solnobex.importedGoods.R;

class ResendCodeTimer extends CountDownTimer{

	final FindPwdActivity activity;
	
	ResendCodeTimer(FindPwdActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.btn_suit_bg);
		activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.blue_66));
		activity.sendCodeButton.setText(activity.getString(R.string.getAuthCode));
	}

	@Override
	public void onTick(long countdown) {
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton.setBackgroundResource(R.drawable.btn_resend_bg);
		activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.btncolor));
		// countdown is in milliseconds, so 59400 shows as 59 because integer division drops the
		// remainder.
		activity.sendCodeButton.setText("重新获取（" + countdown/1000 + "）");
	}

}
