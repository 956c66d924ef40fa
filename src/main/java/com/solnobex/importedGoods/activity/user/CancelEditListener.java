/*
 * Dismisses the AlertDialog it was built with when the attached view is clicked, and does nothing
 * else, so no order change is sent.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

class CancelEditListener implements View.OnClickListener
{
	final EditUserOrderActivity activity;
	private final AlertDialog dialog;
	
	CancelEditListener(EditUserOrderActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
