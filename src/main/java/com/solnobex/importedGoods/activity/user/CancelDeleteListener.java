/*
 * Dismisses the delete-confirmation dialog without sending any request. It is the cancel half of
 * the pair of listeners built by the delete click listener.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
	
	final DeleteCollectionClickListener parent;
	
	private final AlertDialog dialog;
	
	CancelDeleteListener(DeleteCollectionClickListener parent,AlertDialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
