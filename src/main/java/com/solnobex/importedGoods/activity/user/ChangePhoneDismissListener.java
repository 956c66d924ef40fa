/*
 * On click, closes the AlertDialog given to the constructor and does nothing else with the
 * change-phone activity it also receives.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class ChangePhoneDismissListener implements View.OnClickListener {

	final ChangePhoneActivity activity;
	private final AlertDialog dialog;

	ChangePhoneDismissListener(ChangePhoneActivity activity, AlertDialog dialog) {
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
