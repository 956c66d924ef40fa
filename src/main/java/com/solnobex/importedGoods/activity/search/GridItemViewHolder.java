/*
 * Holds references to the image and text views of one search-result grid cell, together with the
 * SearchResultGridViewItem passed at construction.
 */
package com.solnobex.importedGoods.activity.search;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class GridItemViewHolder {
	final SearchResultGridViewItem item;
	EcbImageView logoImage;
	EcbImageView coverImage;
	TextView brandText;
	TextView originText;
	TextView countText;
	TextView nameText;
	TextView priceText;
	TextView marketText;

	GridItemViewHolder(SearchResultGridViewItem item) {
		this.item = item;
	}
}
