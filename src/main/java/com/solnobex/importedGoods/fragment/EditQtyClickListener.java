/*
 * Opens the edit-quantity dialog for one cart row. The dialog is filled with the row's current
 * quantity and gets a confirm listener and a cancel listener, both bound to this same dialog.
 */
package com.solnobex.importedGoods.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.helper.DialogHelper;

/**
 * 点击修改购置数量的单击监听器
 */
class EditQtyClickListener implements View.OnClickListener {
    final ShoppingCartItem cartItem;
    private final int position;

    EditQtyClickListener(ShoppingCartItem cartItem, int position) {
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a fresh dialog from the cart item's context, so confirm and cancel
        // always act on the instance they were built with.
        AlertDialog alertDialog = new AlertDialog.Builder(cartItem.context).create();
        DialogHelper.showQuantityDialog(alertDialog, cartItem.context,
                "修改商品数量", cartItem.carts.get(position).getQty(),
                new QtyConfirmClickListener(this, alertDialog, position), "确定",
                new DismissDialogClickListener(this, alertDialog), "取消");
    }
}
