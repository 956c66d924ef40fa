/*
 * Click listener that only closes the dialog it was built with, leaving the order confirmation
 * activity and its state as they are.
 */
package com.solnobex.importedGoods.activity.order;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final CommonShoppingOrderConfirmActivity activity;
	private final AlertDialog dialog;

	DialogDismissListener(CommonShoppingOrderConfirmActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
