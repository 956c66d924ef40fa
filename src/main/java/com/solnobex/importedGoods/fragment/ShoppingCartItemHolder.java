/*
 * Holds references to the views of one shopping-cart row, plus the ShoppingCartItem that owns it.
 * Only item is fixed at construction.
 */
package com.solnobex.importedGoods.fragment;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 购物车列表项视图保持器
 */
class ShoppingCartItemHolder {

    /**
     * 购物车项的视图包装器
     */
    final ShoppingCartItem item;
    /**
     * The view fields start null and are assigned by whoever inflates the row.
     */
    LinearLayout detailLayout;
    CheckBox selectBox;
    EcbImageView productImage;
    EcbImageView thumbImage;
    TextView nameText;
    TextView tagText;
    TextView specText;
    LinearLayout priceLayout;
    TextView priceText;
    TextView originalPriceText;
    TextView unitText;
    TextView discountText;
    TextView stockText;
    LinearLayout actionLayout;
    Button subtractButton;
    TextView quantityText;
    Button addButton;
    TextView subtotalText;
    TextView remarkText;
    Button deleteButton;

    ShoppingCartItemHolder(ShoppingCartItem item) {
        this.item = item;
    }
}
