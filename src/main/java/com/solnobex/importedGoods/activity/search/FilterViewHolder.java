/*
 * Holds the name text and icon image of one filter row, with the FilterAdapter that created it.
 */
package com.solnobex.importedGoods.activity.search;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * 筛选适配器控件类
 * 
 */
class FilterViewHolder {

	TextView nameView;
	EcbImageView iconView;
	final FilterAdapter adapter;

	FilterViewHolder(FilterAdapter adapter) {
		this.adapter = adapter;
	}
}
