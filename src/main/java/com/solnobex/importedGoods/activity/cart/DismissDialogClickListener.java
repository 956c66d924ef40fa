/*
 * Closes the cart screen's order confirmation popup without ordering anything. onClick only
 * dismisses the dialog it was given.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 购物车下，确认订购的弹出窗
 */
class DismissDialogClickListener implements OnClickListener {
	private final AlertDialog dialog;
	final ShoppingCartHandler owner;
	
	DismissDialogClickListener(ShoppingCartHandler owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}


	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
