/*
 * Closes the AlertDialog passed in at construction when the bound view is clicked, without
 * starting any request or touching the refund activity.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class CancelRefundDialogListener implements View.OnClickListener {

	final UserOrderRefundActivity activity;
	private final AlertDialog dialog;

	CancelRefundDialogListener(UserOrderRefundActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
