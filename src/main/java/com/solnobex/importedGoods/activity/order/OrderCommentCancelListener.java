/*
 * Click listener that only dismisses its dialog, so nothing is submitted and the comment
 * activity's state stays as it was.
 */
package com.solnobex.importedGoods.activity.order;

import android.app.AlertDialog;
import android.view.View;

class OrderCommentCancelListener implements View.OnClickListener {
	final OrderCommentActivity activity;
	private final AlertDialog dialog;

	OrderCommentCancelListener(OrderCommentActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
