/*
 * Closes the alert dialog it was built with when its view is clicked, and leaves the find-password
 * activity as it is.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	
	private final AlertDialog dialog;
	final FindPwdActivity activity;
	
	DismissDialogListener(FindPwdActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
