/*
 * Forwards each city spinner selection to the address activity's handler as message 272, which
 * reloads the address list for the chosen province and city.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final DelieverAddressActivity activity;

	CitySelectedListener(DelieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.handler
				.sendEmptyMessage(272);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
