/*
 * When a pickup store in the list is tapped, returns that store's address to whoever started the
 * screen and closes the screen.
 */
package com.solnobex.importedGoods.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 自提门店列表点击事件：返回所选门店地址
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final DelieverAddressActivity activity;

	AddressItemClickListener(DelieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes cachedAddresses directly, so that list must match the adapter's order,
		// and its elements must implement Serializable for this cast.
		intent.putExtra("addr", (Serializable) activity.cachedAddresses.get(position));
		// RESULT_OK with the address under the key addr reaches the starting activity's
		// onActivityResult.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
