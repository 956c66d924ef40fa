/*
 * Dismisses the invite dialog and stores a fixed org code and business type through the
 * DatabaseHelper singleton; showInviteCodeDialog wires it to its choice button.
 */
package com.solnobex.importedGoods.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;

class ShopChoiceClickListener implements View.OnClickListener{
	private final AlertDialog dialog;
	private final Context context;

	ShopChoiceClickListener(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		DatabaseHelper.getInstance(context).setOrgCode("00000");
		DatabaseHelper.getInstance(context).setBusinessType("网购平台");
	}
}
