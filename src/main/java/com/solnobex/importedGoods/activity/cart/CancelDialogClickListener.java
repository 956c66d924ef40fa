/*
 * Closes the cart edit screen's delete confirmation dialog without changing the cart. The activity
 * reference is stored, but onClick only dismisses the dialog it was built with.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 删除对话框 - 取消按钮点击事件
 */
class CancelDialogClickListener implements OnClickListener {
	private final AlertDialog dialog;
	final ShoppingCartEditActivity activity;
	
	CancelDialogClickListener(ShoppingCartEditActivity activity, AlertDialog dialog) {
		this.activity = activity;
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
