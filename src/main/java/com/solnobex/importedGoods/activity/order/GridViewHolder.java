/*
 * Caches the image view of one OrderGridViewItem cell; it is stored as the cell's tag so a
 * recycled cell skips findViewById.
 */
package com.solnobex.importedGoods.activity.order;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 订单商品图片GridView的ViewHolder类
 * 
 */
class GridViewHolder {
	final OrderGridViewItem adapter;
	EcbImageView imageView;

	GridViewHolder(OrderGridViewItem adapter) {
		this.adapter = adapter;
	}
}
