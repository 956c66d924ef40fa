/*
 * Confirm action for the tax dialog: it dismisses the dialog and starts the order-confirm screen
 * for a result with request code 0, passing the total tax and the order list from the order-check
 * answer as extras. The list is cast to Serializable for putExtra, so a List that does not
 * implement it fails with ClassCastException when clicked.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.solnobex.importedGoods.domain.EcbReceipt;

import java.io.Serializable;
import java.util.List;

class OrderConfirmClickListener implements View.OnClickListener {

   private final AlertDialog dialog;
   private final EcbReceipt receipt;
   private final List orderList;
   
   OrderConfirmClickListener(FastShoppingHandler handler, AlertDialog dialog, EcbReceipt receipt, List orderList) {
       this.handler = handler;
       this.dialog = dialog;
       this.receipt = receipt;
       this.orderList = orderList;
   }

   @Override
   public void onClick(View view) {
       dialog.dismiss();
       Intent intent = new Intent();
       intent.setAction("com.solnobex.importedGoods.activity.order.ORDERCONFIRM");
       intent.putExtra("totalTax", receipt.getTotalTax());
       intent.putExtra("orderFormConfirmList", (Serializable) orderList);
       handler.activity.startActivityForResult(intent, 0);
   }

   final FastShoppingHandler handler;
}
