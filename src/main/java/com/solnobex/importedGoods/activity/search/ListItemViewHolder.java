/*
 * Holds references to the views of one search-result list row, including a seller text that the
 * grid holder lacks, plus the adapter passed at construction.
 */
package com.solnobex.importedGoods.activity.search;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class ListItemViewHolder {
	final SearchResultListViewAdapter adapter;
	TextView sellerText;
	EcbImageView logoImage;
	EcbImageView coverImage;
	TextView brandText;
	TextView originText;
	TextView countText;
	TextView nameText;
	TextView priceText;
	TextView marketText;

	ListItemViewHolder(SearchResultListViewAdapter adapter) {
		this.adapter = adapter;
	}
}
