/*
 * View holder for one product row, keeping its name text and root layout, linked to its
 * ProductListItem.
 */
package com.solnobex.importedGoods.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductListItemHolder {
    ProductListItemHolder(ProductListItem item){
        this.item=item;
    }
    final ProductListItem item;

    TextView nameView;
    RelativeLayout rootLayout;
}
