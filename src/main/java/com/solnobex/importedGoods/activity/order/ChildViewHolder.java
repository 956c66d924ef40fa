/*
 * Caches the views of one product row in the order list, so the adapter can rebind a recycled row
 * without looking each view up again; the delivery row and footer are only shown on a group's last
 * row.
 */
package com.solnobex.importedGoods.activity.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 订单二级内容列表组件工具
 */
class ChildViewHolder {

    // 产品图片
    EcbImageView productImage;
    // 产品名称
    TextView nameView;
    // 产品单价
    TextView priceView;
    // 产品类型
    TextView typeView;
    // 产品数量
    TextView quantityView;
    // 合计
    TextView totalView;
    // 送货方式
    LinearLayout expandLayout;
    // 送货方式说明
    TextView deliveryView;
    // 运费
    TextView feeView;
    // 订单二级内容列表底部
    LinearLayout footerLayout;

    // OrderFormAdapter
    final OrderFormAdapter adapter;

    ChildViewHolder(OrderFormAdapter adapter) {
        this.adapter = adapter;
    }
}
