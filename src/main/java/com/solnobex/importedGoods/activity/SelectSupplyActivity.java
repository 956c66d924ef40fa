/*
 * Lists suppliers under a spinner of business types. onCreate binds the views and attaches a
 * SupplierListItem adapter over the activity's suppliers list. If the network is up, it starts a
 * ReceiptLoadTask for business types, whose result reaches SupplyHandler as message 256; with no
 * network it shows a notice dialog instead. Spinner selections, list clicks and the button each go
 * to a listener class that receives this activity.
 */
package com.solnobex.importedGoods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.SupplierList;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.ArrayList;
import java.util.List;

public class SelectSupplyActivity extends Activity {
	Spinner typeSpinner;
	private Button submitButton;
	private ListView listView;
	/**
	 * This same list instance backs the adapter, so entries placed here are what the rows show.
	 */
	List<SupplierList> suppliers = new ArrayList<SupplierList>();
	SupplierListItem supplierAdapter;

	@SuppressLint("HandlerLeak")
	Handler handler = new SupplyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_supply_content);
		super.onCreate(savedInstanceState);
		typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
		// The field named submitButton is bound to the layout's backButton view, and its click
		// goes to FinishClickListener.
		submitButton = (Button) findViewById(R.id.backButton);
		listView = (ListView) findViewById(R.id.listView);
		supplierAdapter = new SupplierListItem(suppliers, this);
		listView.setAdapter(supplierAdapter);
		if (!NetworkStatus.isNetworkAvailable(this)) {
			CommonControls.showDialog2("提示", "网络不通，请检查网络!", this);
		} else {
			// No request parameters are sent for the business-type request; the result comes back
			// through the handler as 256.
			ReceiptLoadTask<EcbReceipt> typeTask = new ReceiptLoadTask<EcbReceipt>(
					null, handler, 256, this, null,
					true, true, EcbReceipt.class, new String[] { "code" },
					"phone/getBusinessType.jspx");
			typeTask.execute("getBusinessType");
		}
		// The listeners are attached whether or not the request was started.
		typeSpinner.setOnItemSelectedListener(new SupplyItemSelectedListener(
				this));
		listView.setOnItemClickListener(new SupplierItemClickListener(this));
		submitButton.setOnClickListener(new FinishClickListener(this));
	}
}
