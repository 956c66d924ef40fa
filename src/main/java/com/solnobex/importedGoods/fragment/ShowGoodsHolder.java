/*
 * Holds the title, container and goods-grid views of one show-goods section, plus the owning
 * ShowGoodsItem.
 */
package com.solnobex.importedGoods.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbGridView;

/**
 * 显示商品视图保持器
 */
class ShowGoodsHolder {

    /**
     * 显示商品项的视图包装器
     */
    final ShowGoodsItem item;
    TextView titleText;
    LinearLayout container;
    EcbGridView gridView;

    ShowGoodsHolder(ShowGoodsItem item) {
        this.item = item;
    }
}
