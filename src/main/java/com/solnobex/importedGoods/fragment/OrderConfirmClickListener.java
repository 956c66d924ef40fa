/*
 * Confirm action of the total-tax dialog from ShoppingCartHandler. It dismisses the dialog, then
 * opens the order confirmation screen with the receipt's total tax and the order list as extras,
 * expecting a result.
 */
package com.solnobex.importedGoods.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.solnobex.importedGoods.domain.EcbReceipt;

import java.io.Serializable;
import java.util.List;

   class OrderConfirmClickListener implements android.view.View.OnClickListener {
		OrderConfirmClickListener(ShoppingCartHandler handler,AlertDialog dialog,
														  EcbReceipt receipt,
														  List orderList){
			this.handler=handler;
			this.dialog=dialog;
			this.orderList=orderList;
			this.receipt=receipt;
		}
		final ShoppingCartHandler handler;

		private final AlertDialog dialog;
		private final EcbReceipt receipt;
		private final List orderList ;

		public void onClick(View v) {
			dialog.dismiss();
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.order.ORDERCONFIRM");
			intent.putExtra("totalTax", receipt.getTotalTax());
			// The raw List is cast to Serializable for putExtra; a list type that does not
			// implement it throws ClassCastException.
			intent.putExtra("orderFormConfirmList",
					(Serializable) orderList);
			handler.fragment
					.startActivityForResult(intent, 0);

		}
	}
