/*
 * Caches the indicator image and the count, supplier and total views of one order group row, so a
 * recycled row rebinds without lookups.
 */
package com.solnobex.importedGoods.activity.order;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 订单一级内容列表组件工具
 */
class GroupViewHolder {

    // 标记
    EcbImageView indicatorImage;
    // 数量
    TextView countView;
    // 供应商名称
    TextView supplierView;
    // 合计
    TextView totalPriceView;

    // OrderFormAdapter
    final OrderFormAdapter adapter;

    GroupViewHolder(OrderFormAdapter adapter) {
        this.adapter = adapter;
    }
}
