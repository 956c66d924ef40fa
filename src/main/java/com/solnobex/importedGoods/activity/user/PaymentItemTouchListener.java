/*
 * Gives a payment-row button hand-made pressed feedback. On ACTION_DOWN it shows the focus
 * drawable with white text. Any other action, including MOVE, UP and CANCEL, restores the normal
 * drawable and the register_button text colour. The bound view must be a Button, because it is
 * cast on every event.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.solnobex.importedGoods.R;

class PaymentItemTouchListener implements View.OnTouchListener {
    final UserOrderPaymentItem item;

    PaymentItemTouchListener(UserOrderPaymentItem item) {
        this.item = item;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((Button) view).setBackgroundDrawable(this.item.context.getResources().getDrawable(R.drawable.btn_red_white_focus));
            ((Button) view).setTextColor(this.item.context.getResources().getColor(R.color.white));
        } else {
            ((Button) view).setBackgroundDrawable(this.item.context.getResources().getDrawable(R.drawable.btn_red_white_normal));
            ((Button) view).setTextColor(this.item.context.getResources().getColor(R.color.register_button));
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs after the look changes.
        return false;
    }
}
