/*
 * Holds the image and text views of one commodity row, together with the CommodityListItem passed
 * at construction, so each view is looked up only once.
 */
package com.solnobex.importedGoods.activity.order;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 商品列表项组件工具
 */
class CommodityViewHolder {

    // 商品图片
    EcbImageView imageView;
    // 标题
    TextView titleView;
    // 副标题
    TextView subtitleView;
    // 详情
    TextView detailView;
    // CommodityListItem
    final CommodityListItem item;

    CommodityViewHolder(CommodityListItem item) {
        this.item = item;
    }
}
