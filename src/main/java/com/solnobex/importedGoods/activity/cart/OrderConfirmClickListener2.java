/*
 * Accepts the cart's order from the confirmation popup. It closes the dialog and opens the order
 * confirmation screen with the receipt's total tax and the list of items to order. The screen is
 * started for a result from the ShoppingCartHandler's activity.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solnobex.importedGoods.domain.EcbReceipt;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车 - 提交按钮的点击事件
 */
class OrderConfirmClickListener2 implements OnClickListener {
	private final AlertDialog dialog;
	private final List             orderList;
	private final EcbReceipt receipt;
	final ShoppingCartHandler owner;

	OrderConfirmClickListener2(ShoppingCartHandler owner, AlertDialog dialog,EcbReceipt receipt,
			List orderList) {
		this.owner = owner;
		this.dialog = dialog;
		this.receipt = receipt;
		this.orderList = orderList;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();

		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.order.ORDERCONFIRM");
		intent.putExtra("totalTax", receipt.getTotalTax());
		// The cast needs the list given to the constructor to be Serializable, or it throws
		// ClassCastException.
		intent.putExtra("orderFormConfirmList", (Serializable) orderList);
		owner.activity.startActivityForResult(intent, 0);
	}
}
