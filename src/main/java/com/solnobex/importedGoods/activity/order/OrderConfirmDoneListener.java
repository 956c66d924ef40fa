/*
 * Done button of the order-success dialog. It returns RESULT_OK with the extra step set to "0" to
 * the caller and closes the order confirmation activity.
 */
package com.solnobex.importedGoods.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OrderConfirmDoneListener implements View.OnClickListener {
	final OrderConfirmHandler handler;

	OrderConfirmDoneListener(OrderConfirmHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.putExtra("step", "0");
		handler.activity.setResult(Activity.RESULT_OK, intent);
		handler.activity.finish();
	}
}
