/*
 * Closes the given dialog on click and does nothing else; the registration activity reference is
 * kept but not used here.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class RegisterDismissListener implements View.OnClickListener {
	final EcbRegisterActivity activity;

	private final AlertDialog dialog;

	RegisterDismissListener(EcbRegisterActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
