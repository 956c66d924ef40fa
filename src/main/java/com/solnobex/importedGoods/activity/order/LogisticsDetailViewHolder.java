/*
 * Caches the views of one logistics detail row for the item that owns it: its two edit boxes, two
 * image views and two layout views.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;
import android.widget.EditText;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * <p>
 * 物流视图
 */
class LogisticsDetailViewHolder {
	EditText nameEdit;

	EditText remarkEdit;

	EcbImageView thumbnail;

	EcbImageView picture;

	View divider;

	View pictureContainer;

	final LogisticsDetailItem item;

	LogisticsDetailViewHolder(LogisticsDetailItem item) {
		this.item = item;
	}
}
