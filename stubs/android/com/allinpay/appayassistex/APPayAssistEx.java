/*
 * Stand-in for the Allinpay payment assistant (com.allinpay.appayassistex): the payment service.
 * startPay opens PayAssistActivity, which hands back "not paid" at once; no payment is made.
 */
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;

public final class APPayAssistEx {
    public static final int REQUESTCODE = 1356;

    private APPayAssistEx() {
    }

    /**
     * Starts the payment of payData (the order's JSON) in the given mode ("00"). The result comes
     * back to the activity's onActivityResult as RESULT_CANCELED with extra "result" =
     * {"allinpay_pay_res": "allinpay_pay_success" | other}.
     */
    public static void startPay(Activity activity, String payData, String mode) {
        Intent intent = new Intent(activity, PayAssistActivity.class);
        intent.putExtra("payData", payData);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUESTCODE);
    }
}
