/*
 * Closes the given dialog on click and does nothing else; the activity reference is stored but not
 * read here.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class DismissCollectionDialogListener implements View.OnClickListener {
	
	final UserCollectionActivity activity;
	
	private final AlertDialog dialog;
	
	DismissCollectionDialogListener(UserCollectionActivity activity,AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
