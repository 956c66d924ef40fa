/*
 * Address-choosing screen: it takes a serializable list of ReceiptAddress from the Intent, fills a
 * province spinner from CommonData.getProvince, and lists addresses from cachedAddresses through
 * DelieverAddressItem. The province and city spinners, the address rows and the back button are
 * each given a listener that receives this activity, so those listeners work on its
 * package-visible fields and handler. The city spinner gets listeners here but no adapter.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.domain.ReceiptAddress;

import java.util.ArrayList;
import java.util.List;

public class DelieverAddressActivity extends Activity {

	CommonData app;
	private Button backButton;
	Spinner provinceSpinner;
	Spinner citySpinner;

	DelieverAddressItem addressAdapter;

	@SuppressLint("HandlerLeak")
	Handler handler = new DeliverAddressHandler(this);

	private ListView addressListView;
	/**
	 * Full address list from the Intent; it is the source for the province spinner entries.
	 */
	List<ReceiptAddress> address;
	/**
	 * The adapter is built over this same list instance, so what the list view shows is whatever
	 * this list holds; it starts empty.
	 */
	List<ReceiptAddress> cachedAddresses = new ArrayList<ReceiptAddress>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choose_delieveraddr);
		super.onCreate(savedInstanceState);
		app = ((CommonData)DelieverAddressActivity.this.getApplication());
		address = (List<ReceiptAddress>)getIntent().getSerializableExtra("address");
		provinceSpinner = (Spinner)findViewById(R.id.provinceSpinner);
		citySpinner = (Spinner)findViewById(R.id.citySpinner);
		addressListView = (ListView)findViewById(R.id.address_list_view);
		backButton = (Button)findViewById(R.id.addressListClose);

		addressAdapter = new DelieverAddressItem(cachedAddresses,DelieverAddressActivity.this);
		addressListView.setAdapter(addressAdapter);
		// Spinner entries are the strings getProvince derives from the incoming address list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(DelieverAddressActivity.this, android.R.layout.simple_spinner_item,app.getProvince(address));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(adapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		backButton.setOnClickListener(new DeliverAddressFinishListener(this));
		addressListView.setOnItemClickListener(new AddressItemClickListener(DelieverAddressActivity.this));
	}
}
