/*
 * Runs the address screen's province, city and address cascade on the main thread. Message 256
 * fills the city spinner for the selected province, 272 reloads addresses for the province plus
 * city, and 288 reloads addresses for a province that has no cities. Each reload clears and
 * refills the activity's cachedAddresses list in place, then notifies addressAdapter.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import com.solnobex.importedGoods.helper.Validator;

@SuppressLint("HandlerLeak")
class DeliverAddressHandler extends Handler {
	final DelieverAddressActivity activity;

	DeliverAddressHandler(DelieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// load the cities of the selected province
		case 256:
			// getSelectedItem returns null when the province spinner has no items, and the
			// toString call would then throw NullPointerException.
			String[] cityGroup = activity.app.getCity(activity.address, activity.provinceSpinner
					.getSelectedItem().toString());
			if (cityGroup != null && cityGroup.length > 0) {
				ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
						activity,
						android.R.layout.simple_spinner_item,
						cityGroup);
				cityAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.citySpinner.setAdapter(cityAdapter);
				activity.citySpinner.setVisibility(View.VISIBLE);
			} else {
				// With no cities, this posts 288 so the province's own addresses are listed, and
				// it hides the city spinner.
				activity.handler
						.sendEmptyMessage(288);
				activity.citySpinner.setVisibility(View.INVISIBLE);
			}
			break;
		// load the addresses of the selected city
		case 272:
			if (Validator.isNotEmpty(activity.cachedAddresses)) {
				activity.cachedAddresses.clear();
			}
			// The province and city names come straight from the spinners' selected items, while
			// case 288 passes null for the city.
			activity.cachedAddresses.addAll(activity.app.getDelieverAddressList(
					activity.address, activity.provinceSpinner.getSelectedItem()
							.toString(), activity.citySpinner.getSelectedItem()
							.toString()));
			activity.addressAdapter.notifyDataSetChanged();
			break;
		// province without cities: load the addresses of the province
		case 288:
			if (Validator.isNotEmpty(activity.cachedAddresses)) {
				activity.cachedAddresses.clear();
			}
			activity.cachedAddresses.addAll(activity.app.getDelieverAddressList(
					activity.address, activity.provinceSpinner.getSelectedItem().toString(), null));
			activity.addressAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
