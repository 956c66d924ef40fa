/*
 * Handles the add-to-favorites click for one cart row. When the cart item's num is "0" and the
 * network is up, it posts message 0x150 carrying the row's product id to the cart item's handler,
 * which does the actual work.
 */
package com.solnobex.importedGoods.fragment;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.utils.CommonControls;

/**
 * 添加收藏单击事件监听器
 */
class FavoriteClickListener implements View.OnClickListener {
    private final int position;
    final ShoppingCartItem cartItem;

    FavoriteClickListener(ShoppingCartItem cartItem, int position) {
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        // For any other num the click is ignored.
        if (cartItem.num.equals("0")) {
            if (!NetworkStatus.isNetworkAvailable(cartItem.context)) {
                // The cart item's context must be an Activity here, or the cast throws.
                CommonControls.showDialog("提示", "网络不通，请检查网络!", (Activity) cartItem.context);
            } else {
                Message msg = new Message();
                msg.what = 0x150;
                msg.obj = cartItem.carts.get(position).getProductId();
                cartItem.handler.sendMessage(msg);
            }
        }
    }
}
