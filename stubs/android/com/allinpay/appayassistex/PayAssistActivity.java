/*
 * Stand-in for the Allinpay payment assistant (com.allinpay.appayassistex): its payment screen.
 * It pays nothing and finishes at once with the answer "not paid".
 */
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class PayAssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("result", "{\"allinpay_pay_res\":\"allinpay_pay_fail\"}"));
        finish();
    }
}
