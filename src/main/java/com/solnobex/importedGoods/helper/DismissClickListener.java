/*
 * Click listener that dismisses the dialog it was built with; showConfirmDialog uses it for the
 * left label.
 */
package com.solnobex.importedGoods.helper;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
	private final AlertDialog dialog;

	DismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
