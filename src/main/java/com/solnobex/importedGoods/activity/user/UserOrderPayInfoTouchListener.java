/*
 * Changes a button's look by hand as it is touched. ACTION_DOWN shows the focus drawable with
 * white text, and every other action restores the normal drawable and the register_button colour.
 * It matches PaymentItemTouchListener, but it reads resources from the activity.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.solnobex.importedGoods.R;

class UserOrderPayInfoTouchListener implements View.OnTouchListener {
    final UserOrderPayInfoActivity activity;

    UserOrderPayInfoTouchListener(UserOrderPayInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((Button) view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_red_white_focus));
            ((Button) view).setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            ((Button) view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_red_white_normal));
            ((Button) view).setTextColor(activity.getResources().getColor(R.color.register_button));
        }
        // Returning false lets the button's own click handling still run after the colours change.
        return false;
    }
}
