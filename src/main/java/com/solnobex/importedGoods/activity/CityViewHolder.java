/*
 * Holds a city row's name TextView so that recycled rows can skip findViewById.
 */
package com.solnobex.importedGoods.activity;

import android.widget.TextView;

class CityViewHolder {
	final CitySelectItemAdapter adapter;
	TextView nameText;

	CityViewHolder(CitySelectItemAdapter adapter) {
		this.adapter = adapter;
	}

}
