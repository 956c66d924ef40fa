/*
 * Applies the quantity typed into the edit dialog when its confirm button is clicked. The dialog
 * is closed first, then the text is read from its quantity_edittext field. Guests get the value
 * applied locally through changeCommdityQtyByNoLoggined2, while members get a request map posted
 * to the cart item's handler.
 */
package com.solnobex.importedGoods.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击改变数量对话框的"确定"按钮的监听器
 */
class QtyConfirmClickListener implements View.OnClickListener {
    private final int position;
    final EditQtyClickListener owner;
    private final AlertDialog dialog;

    QtyConfirmClickListener(EditQtyClickListener owner, AlertDialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every confirm, even when the input is then rejected or the network
        // is down.
        dialog.dismiss();
        User qtyUser = DatabaseHelper.getInstance(owner.cartItem.context).getUserByStatus("1");
        EditText qtyET = (EditText) dialog.getWindow().findViewById(R.id.quantity_edittext);
        // Input that Validator rejects, such as blank text, is dropped without any message.
        if (Validator.isEffective(qtyET.getEditableText().toString()))
            if ((qtyUser == null) || (!Validator.isEffective(qtyUser.getMemberId()))) {
                // 当未登录时更新商品数量
                owner.cartItem.changeCommdityQtyByNoLoggined2(position, qtyET.getEditableText().toString());
            } else {
                if (!NetworkStatus.isNetworkAvailable(owner.cartItem.context)) {
                    CommonControls.showDialog("提示", "网络不通，请检查网络!", (Activity) owner.cartItem.context);
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    // The quantity is the raw text as entered, for example "12", and is not parsed
                    // or range-checked here.
                    params.put("qty", qtyET.getEditableText().toString());
                    params.put("productId", owner.cartItem.carts.get(position).getProductId());
                    params.put("price", owner.cartItem.carts.get(position).getPrice());
                    params.put("memberId", qtyUser.getMemberId());
                    params.put("memberName", qtyUser.getMemberName());
                    params.put("password", qtyUser.getPassword());

                    Message msg = new Message();
                    // Here the test is on "1": num "1" selects 0x0130, and any other value selects
                    // 0x0160.
                    msg.what = owner.cartItem.num.equals("1") ? 0x0130 : 0x0160;
                    msg.obj = params;
                    owner.cartItem.handler.sendMessage(msg);
                }
            }
    }
}
