/*
 * Click listener that closes the address activity on any click, whichever view was clicked.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;

class DeliverAddressFinishListener implements View.OnClickListener {
	final DelieverAddressActivity activity;

	DeliverAddressFinishListener(DelieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
