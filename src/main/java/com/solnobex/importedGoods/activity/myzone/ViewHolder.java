/*
 * Holds the views of one chateau row, so ChateauItem.getView looks them up once per inflated row
 * and reuses them afterwards.
 */
package com.solnobex.importedGoods.activity.myzone;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class ViewHolder {
	TextView factNameText;
	TextView typeNumText;
	TextView salesText;
	TextView stockText;
	EcbImageView logoView;
	final ChateauItem adapter;

	ViewHolder(ChateauItem chateauItem) {
		adapter = chateauItem;
	}

}
