/*
 * Counts down on the change-phone screen's code-send button. On each tick it makes the button
 * unclickable, greys it and shows the remaining seconds. When the timer ends it restores the
 * clickable red style and the send label. Every change is written to the activity's codeSendButton
 * field, so that field must be set before start() is called.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.CountDownTimer;

import com.solnobex.importedGoods.R;

class ChangePhoneCountDownTimer extends CountDownTimer {
    final ChangePhoneActivity activity;

    ChangePhoneCountDownTimer(ChangePhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        //设置按钮为可以点击
        this.activity.codeSendButton.setClickable(true);
        this.activity.codeSendButton.setBackgroundResource(R.drawable.verification_code_send_input_bg);
        this.activity.codeSendButton.setTextColor(this.activity.getResources().getColor(R.color.red));
        //设置倒计时结束后
        this.activity.codeSendButton.setText(activity.getString(R.string.register_button_action_send_code));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //设置按钮为不可以点击
        this.activity.codeSendButton.setClickable(false);
        this.activity.codeSendButton.setBackgroundResource(R.drawable.verification_code_send_normal_bg);
        this.activity.codeSendButton.setTextColor(this.activity.getResources().getColor(R.color.idnumber_text));

        //设置倒计时时间
        this.activity.codeSendButton.setText("重新获取（" + millisUntilFinished / 1000 + "）");
    }
}
