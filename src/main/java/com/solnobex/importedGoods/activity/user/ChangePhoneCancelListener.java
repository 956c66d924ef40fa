package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the AlertDialog it was built with when clicked; nothing on the change-phone activity
 * is read or changed by this listener.
 */
class ChangePhoneCancelListener implements View.OnClickListener {

	final ChangePhoneActivity activity;
	private final AlertDialog dialog;

	ChangePhoneCancelListener(ChangePhoneActivity activity, AlertDialog dialog) {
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
