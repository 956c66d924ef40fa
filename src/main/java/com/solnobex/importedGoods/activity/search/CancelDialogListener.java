/*
 * Click handler for a dialog's cancel button in SearchHistoryActivity; it only dismisses the
 * dialog and leaves the search history untouched.
 */
package com.solnobex.importedGoods.activity.search;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消监听器
 * 
 */
class CancelDialogListener implements View.OnClickListener {

	final SearchHistoryActivity activity;
	private final AlertDialog dialog;

	CancelDialogListener(SearchHistoryActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
