/*
 * On a click, dismisses the alert dialog passed to its constructor; the activity reference plays
 * no part in the click.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener{
	
	private final AlertDialog dialog;
	final FindPwdActivity activity;
	
	DismissDialogListener2(FindPwdActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
