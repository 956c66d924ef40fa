/*
 * Holds the icon and name views of one sub-product-type cell, plus the owning SubProductTypeItem.
 */
package com.solnobex.importedGoods.fragment;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 子产品分类列表项视图保持器
 */
class SubProductTypeHolder {

    /**
     * 子产品分类项的视图包装器
     */
    final SubProductTypeItem item;
    EcbImageView iconImage;
    TextView nameText;

    SubProductTypeHolder(SubProductTypeItem item) {
        this.item = item;
    }
}
