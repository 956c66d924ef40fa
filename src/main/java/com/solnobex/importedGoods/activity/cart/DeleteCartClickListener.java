/*
 * On click, dismisses the dialog, then removes every cart whose isSelected flag is "true". When a
 * user with status "1" has an effective member id, the selected cart ids are joined and sent with
 * the member's credentials through a ReceiptLoadTask, whose answer reaches activity.handler as
 * message 400. Otherwise the selected product ids are deleted from the local database, the app
 * cart list is reloaded from it and message 272 is posted so the handler redraws the cart. The
 * activity's app cart list is the state both paths read.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DeleteCartClickListener implements View.OnClickListener {

    /**
     * Gives access to the app cart list, the activity's handler and the Context used for database
     * and network calls.
     */
    final FastShoppingActivity activity;
    private final AlertDialog dialog;

    DeleteCartClickListener(FastShoppingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes on every path, including the no-network and
        // nothing-selected cases.
        dialog.dismiss();
        // A null user or a member id that is not effective sends control to the local-database
        // branch below.
        User user = DatabaseHelper.getInstance(activity).getUserByStatus("1");
        if (user != null && Validator.isEffective(user.getMemberId())) {
            // logged in: delete the selected items on the server
            StringBuilder idBuilder = new StringBuilder();
            // Ids are collected first and the request goes out only when the iterator is
            // exhausted, followed by the break. Example: selected carts with ids 7 and 9 give
            // "7,9,", keeping the trailing comma.
            Iterator cartIterator = activity.app.getCarts().iterator();
            while (true) {
                if (!cartIterator.hasNext()) {

                    // With no network only a dialog is shown; nothing is sent and the cart list is
                    // left unchanged.
                    if (!NetworkStatus.isNetworkAvailable(activity)) {
                        CommonControls.showDialog("提示", "网络不通，请检查网络!", activity);
                    } else {
                        Map map = new HashMap();
                        map.put("cartIds", idBuilder.toString());
                        map.put("memberId", user.getMemberId());
                        map.put("memberName", user.getMemberName());
                        map.put("password", user.getPassword());

                        String actions[] = new String[1];
                        actions[0] = "delectCartItem";
                        // The 400 passed here is the Message.what used for the result, which
                        // FastShoppingHandler handles by removing the returned cart ids from the
                        // app list.
                        new ReceiptLoadTask<>(map,
                                activity.handler,
                                400,
                                activity,
                                "正在删除中",
                                true,
                                true, EcbReceipt.class, new String[]{"code"},
                                "phone/deleteCartItem.jspx").execute(actions);

                    }

                    break;
                }

                ShoppingCart cart = (ShoppingCart) cartIterator.next();
                // The comparison is case-sensitive, so only the exact string "true" counts as
                // selected.
                if (cart.getIsSelected().equals("true")) {
                    idBuilder.append(cart.getId()).append(",");
                }
            }

        } else {
            // not logged in: delete the selected items from the local database
            if (activity.app.getCarts() != null && activity.app.getCarts().size() > 0) {


                // This path joins product ids rather than cart ids, and those are what it passes
                // to deleteCarts.
                StringBuilder idBuilder = new StringBuilder();
                Iterator cartIterator = activity.app.getCarts().iterator();
                while (true) {
                    if (!cartIterator.hasNext()) {
                        // Deleting, reloading and posting 272 happen only when the joined string
                        // passes isEffective.
                        if (Validator.isEffective(idBuilder.toString())) {
                            DatabaseHelper.getInstance(activity).deleteCarts(idBuilder.toString());
                            // The in-memory list is cleared and refilled from the database, not
                            // edited item by item, so after the delete it matches the stored rows.
                            if (activity.app.getCarts() != null && activity.app.getCarts().size() > 0) {
                                activity.app.getCarts().clear();
                            }
                            List carts = DatabaseHelper.getInstance(activity).getCarts();
                            if (carts != null && carts.size() > 0) {
                                activity.app.getCarts().addAll(carts);
                            }
                            // FastShoppingHandler answers 272 by calling updateCartView.
                            activity.handler.sendEmptyMessage(272);
                        }
                        break;
                    }

                    ShoppingCart cart = (ShoppingCart) cartIterator.next();
                    if (cart.getIsSelected().equals("true")) {
                        idBuilder.append(cart.getProductId()).append(",");
                    }
                }
            }
        }
    }
}
