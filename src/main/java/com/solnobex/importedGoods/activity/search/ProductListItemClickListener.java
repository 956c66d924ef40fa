/*
 * Opens the commodity screen for a tapped product row, sending that product's id under productId.
 */
package com.solnobex.importedGoods.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ProductListItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;

	ProductListItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent skipIntent = new Intent();
		skipIntent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
		// List positions are one ahead of goodsList: a tap at position 1 opens goodsList.get(0),
		// the first product.
		skipIntent.putExtra("productId", activity.goodsList.get(position - 1).getId());
		activity.startActivity(skipIntent);
	}
}
