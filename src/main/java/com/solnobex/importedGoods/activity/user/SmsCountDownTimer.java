/*
 * Drives the SMS code button during a resend countdown. Each tick disables the button, switches to
 * the disabled look and shows the remaining seconds, and finishing restores the clickable button
 * and its label. The total length and tick interval come from the constructor.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.CountDownTimer;

import com.solnobex.importedGoods.R;

class SmsCountDownTimer extends CountDownTimer {

    final EcbRegisterActivity activity;

    SmsCountDownTimer(EcbRegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.dynamic_code_button);
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(
                R.color.call_click_select));
        activity.sendCodeButton.setText(activity.getString(R.string.get_sms));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setBackgroundResource(R.drawable.dynamic_code_button_no);
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(
                R.color.friend_target_item_time));
        // Integer division truncates, so 59,999 ms remaining displays as 59.
        activity.sendCodeButton.setText("重新获取（" + millisUntilFinished / 1000 + "）");

    }

}
