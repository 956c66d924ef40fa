/*
 * Raises one cart row's quantity by one. Guests get the change applied locally through
 * changeCommdityQtyByNoLoggined. For a logged-in member it builds a map of the new quantity,
 * product, price and credentials and leaves the update to the cart item's handler.
 */
package com.solnobex.importedGoods.fragment;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击加购物车数量的单击事件监听器
 */
class IncreaseQtyClickListener implements View.OnClickListener  {
    private final int position;
    final ShoppingCartItem cartItem;

    IncreaseQtyClickListener(ShoppingCartItem cartItem, int position) {
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The quantity is stored as a string; a non-numeric value throws NumberFormatException
        // here.
        int qty = Integer.valueOf(cartItem.carts.get(position).getQty()).intValue();
        // Caps the quantity at 99: qty "98" still goes up to 99, but at "99" or above the click
        // does nothing.
        if (qty < 99) {
            User user = DatabaseHelper.getInstance(cartItem.context).getUserByStatus("1");
            // A user with status "1" but no effective member id is treated as a guest.
            if ((user == null) || (!Validator.isEffective(user.getMemberId()))) {
                // 当未登录时更新商品数量
                cartItem.changeCommdityQtyByNoLoggined(position, "plus");
            } else {
                if (!NetworkStatus.isNetworkAvailable(cartItem.context)) {
                    CommonControls.showDialog("提示", "网络不通，请检查网络!", (Activity) cartItem.context);
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    // Sends the incremented value, so a stored "5" gives qty "6"; the row itself
                    // is not changed here.
                    params.put("qty", String.valueOf(Integer.valueOf(cartItem.carts.get(
                            position).getQty()).intValue() + 1));
                    params.put("productId", cartItem.carts.get(position).getProductId());
                    params.put("price", cartItem.carts.get(position).getPrice());
                    params.put("memberId", user.getMemberId());
                    params.put("memberName", user.getMemberName());
                    params.put("password", user.getPassword());

                    Message msg = new Message();
                    // The message code depends on the cart item's num: "0" selects 0x0160, and any
                    // other value selects 0x0130.
                    msg.what = cartItem.num.equals("0") ? 0x0160 : 0x0130;
                    msg.obj = params;
                    cartItem.handler.sendMessage(msg);
                }
            }

        }
    }
}
