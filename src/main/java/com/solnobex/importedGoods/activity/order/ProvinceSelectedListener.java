/*
 * Forwards each province spinner selection to the address activity's handler as message 256. That
 * message refills the city spinner or, when the province has no cities, lists the province's
 * addresses.
 */
package com.solnobex.importedGoods.activity.order;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final DelieverAddressActivity activity;

	ProvinceSelectedListener(DelieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.handler.sendEmptyMessage(256);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
