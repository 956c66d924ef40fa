/*
 * Flips the selection of the carts in the supplier group at a fixed position. With no logged-in
 * member, it writes each change to the local database, reloads the shared cart list and sends 272.
 * With a member, it sends the affected cart ids and the new flag to the server, passing the item's
 * handler and code 256 to the task.
 */
package com.solnobex.importedGoods.fragment;

import android.app.Activity;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

/**
 * 切换一组购物车商品的选中状态
 */
class ShoppingCartSelectClickListener implements View.OnClickListener {
    final ShoppingCartListItem item;
    /**
     * Index into item.list of the group this listener was built for.
     */
    private final int position;

    ShoppingCartSelectClickListener(ShoppingCartListItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        User user = DatabaseHelper.getInstance(item.context).getUserByStatus("1");
        // A null user, or one without an effective member id, takes the local path.
        if (user == null || !Validator.isEffective(user.getMemberId())) {
            String tmpFlag = item.list.get(position).getIsSelected();
            for (ShoppingCart cart : item.list.get(position).getCarts()) {
                // Only carts whose flag equals the group's flag are flipped. For example, a group
                // flagged "true" holding carts true and false: the first becomes false and the
                // second is untouched, so both end false. Any flag other than "true" becomes
                // "true".
                if (cart.getIsSelected().equals(tmpFlag)) {
                    String flag = "";
                    if (cart.getIsSelected().equals("true")) {
                        flag = "false";
                    } else {
                        flag = "true";
                    }
                    DatabaseHelper.getInstance(item.context).updateCartSelection(cart.getProductId(), flag);
                    // The shared list is cleared and reloaded from the database after each flipped
                    // cart, so once the loop ends it matches storage whenever any cart changed.
                    if (item.app.getCarts() != null && item.app.getCarts().size() > 0) {
                        item.app.getCarts().clear();
                    }
                    item.app.getCarts().addAll(DatabaseHelper.getInstance(item.context).getCarts());
                }
            }

            item.handler.sendEmptyMessage(272);
        } else {
            if (NetworkStatus.isNetworkAvailable(item.context)) {
                String tmpFlag = item.list.get(position).getIsSelected();
                StringBuilder ids = new StringBuilder();
                for (ShoppingCart cart : item.list.get(position).getCarts()) {
                    if (cart.getIsSelected().equals(tmpFlag)) {
                        // Ids are joined with a trailing comma, e.g. ids 5 and 8 give "5,8,". The
                        // flag sent is the opposite of the group's flag.
                        ids.append(cart.getId()).append(",");
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put("cartIds", ids.toString());
                params.put("isSelected", tmpFlag.equals("true") ? "false" : "true");
                params.put("memberId", user.getMemberId());
                params.put("memberName", user.getMemberName());
                params.put("password", user.getPassword());
                new ReceiptLoadTask<>(params, item.handler, 256,
                    item.context, null, true, true, EcbReceipt.class, new String[]{"code"},
                    "phone/changeCartItemSelectedStatus.jspx").execute("changeCartAllSelectedStatus");
            } else {
                // Without a network only a dialog appears and nothing changes; item.context must
                // be an Activity for this cast.
                CommonControls.showDialog("提示", "网络不通，请检查网络!", (Activity) item.context);
            }
        }
    }
}
