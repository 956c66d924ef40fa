/*
 * Performs tab switches for the payment list screen on the handler's thread. A message with what
 * 256 carries a boxed Integer page index that is passed to selectTab; other codes are ignored.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Handler;
import android.os.Message;

class PaymentListHandler extends Handler {
    final UserOrderPaymentListActivity activity;

    PaymentListHandler(UserOrderPaymentListActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //切换标签消息
            case 256:
                activity.selectTab((Integer) msg.obj);
                break;
        }
        super.handleMessage(msg);
    }
}
