/*
 * Opens the commodity screen for a tapped product in the grid, sending that product's id from the
 * activity's goodsList under productId.
 */
package com.solnobex.importedGoods.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ProductGridItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;

	ProductGridItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent skipIntent = new Intent();
		skipIntent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");// 设定要跳转的Activity的Action
		// Grid positions index goodsList directly, unlike ProductListItemClickListener, which
		// subtracts one; a tap at position 2 reads goodsList.get(2).
		skipIntent.putExtra("productId", activity.goodsList.get(position).getId());// 将产品的Id存入Intent
		activity.startActivity(skipIntent);// （跳转传值到下一个Activity）
	}
}
