/*
 * Holds the logo, name and address views of one supplier row, plus the owning SupplierMenuItem.
 */
package com.solnobex.importedGoods.fragment;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 供货商列表项视图保持器
 */
class SupplierMenuHolder {

    /**
     * 供货商项的视图包装器
     */
    final SupplierMenuItem item;
    EcbImageView logoImage;
    TextView nameText;
    TextView addressText;

    SupplierMenuHolder(SupplierMenuItem item) {
        this.item = item;
    }
}
