/*
 * Cancel action for the quantity dialog: a click only dismisses the dialog, and the parent
 * listener is stored but not read.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
	
	final EditQuantityClickListener parent;
	
	private final AlertDialog dialog;
	
	DismissDialogListener3(EditQuantityClickListener parent,AlertDialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
