/*
 * Holds the views of one supplier group in the cart list, including the nested subListView for its
 * items, plus the owning ShoppingCartListItem.
 */
package com.solnobex.importedGoods.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.ListViewForScrollView;

/**
 * 购物车列表项视图保持器
 */
class ShoppingCartListHolder {
    final ShoppingCartListItem item;
    CheckBox selectBox;
    TextView supplierText;
    ListViewForScrollView subListView;
    TextView countText;
    TextView priceText;
    TextView totalText;
    TextView titleText;

    ShoppingCartListHolder(ShoppingCartListItem item) {
        this.item = item;
    }
}
