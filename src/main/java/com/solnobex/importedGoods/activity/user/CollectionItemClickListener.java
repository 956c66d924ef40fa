/*
 * Routes taps on collection rows by the manage button's label. With the edit label, a tap opens
 * the product detail screen for result. With the complete label, it toggles the row's selection
 * flag and asks the handler to recheck select-all.
 */
package com.solnobex.importedGoods.activity.user;

import com.solnobex.importedGoods.R;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	
	final UserCollectionActivity activity;
	
	CollectionItemClickListener(UserCollectionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.manageButton.getText().equals(activity.getString(R.string.edit))) {
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
			// Rows are offset by one: position 1 maps to productList index 0.
			intent.putExtra("productId", activity.productList.get(position - 1).getId());
			intent.putExtra("step", "2");
			activity.startActivityForResult(intent, 0);
		} else if (activity.manageButton.getText()
				.equals(activity.getString(R.string.complete))) {
			// A null flag, or any value other than "true", becomes "true", so an item with no flag
			// is selected on its first tap.
			if ((activity.productList.get(position - 1).getFlag() != null)
					&& (activity.productList.get(position - 1).getFlag()
							.equals("true"))) {
				activity.productList.get(position - 1).setFlag("false");
			} else {
				activity.productList.get(position - 1).setFlag("true");
			}
			activity.collectionAdapter.notifyDataSetChanged();
			activity.handler.sendEmptyMessage(336);
		}
	}


}
