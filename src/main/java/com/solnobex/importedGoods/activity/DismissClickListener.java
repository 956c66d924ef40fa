/*
 * Cancel button of the update dialog: it closes the dialog and resumes startup by calling
 * checkLogin on the StartupActivity held by UpdateCheckListener.
 */
package com.solnobex.importedGoods.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final UpdateCheckListener owner;
	private final AlertDialog dialog;

	DismissClickListener(UpdateCheckListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.activity.checkLogin();
	}
}
