/*
 * Lets the user pick between home delivery and self pickup for one order entry identified by
 * position. It reads the current choice, supplier id and delivery method from the intent. It
 * starts a ReceiptLoadTask for the supplier's delivery addresses, with results going to
 * DelieverHandler, and wires the radio buttons and confirm button to listener objects. A result is
 * returned when a picked address comes back, or on back when the choice differs from the starting
 * one.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowDelieverActivity extends Activity {

	/**
	 * Keeps the isBySelf value from the intent so onBackPressed can tell whether the choice
	 * changed.
	 */
	private boolean flag;

	private int position;

	boolean isBySelf;

	String deliveryMethod;

	RadioButton homeDeliveryRadio;

	RadioButton selfPickupRadio;

	private Button confirmButton;// 确定按钮

	List<ReceiptAddress> address = new ArrayList<ReceiptAddress>();// 送货地址

	private String supplierId;

	Toast pendingToast;

	@SuppressLint("HandlerLeak")
	private Handler handler = new DelieverHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.showdelieveractivity_layout);
		super.onCreate(savedInstanceState);

		isBySelf = getIntent().getBooleanExtra("isBySelf", false);
		flag = isBySelf;

		supplierId = getIntent().getStringExtra("supplierId");

		deliveryMethod = getIntent().getStringExtra("deliveryMethod");

		position = getIntent().getIntExtra("position", 0);

		confirmButton = (Button) findViewById(R.id.bn_back_app);// 确定按钮

		homeDeliveryRadio = (RadioButton) findViewById(R.id.leftBtn);

		selfPickupRadio = (RadioButton) findViewById(R.id.rightBtn);

		Map<String, String> map = new HashMap<String, String>();
		map.put("supplierId", supplierId);

		new ReceiptLoadTask<EcbReceipt>(map, handler,
				256, this, null, true, true,
				EcbReceipt.class, new String[] { "code" },
				"phone/getDelieverAddressList.jspx").execute(new String[] { "getDelieverAddressList" });

		// 送货上门点击事件
		homeDeliveryRadio.setOnClickListener(new DeliveryMethodClickListener(
				this));

		// 到店自提点击事件
		selfPickupRadio.setOnClickListener(new AddressClickListener(this));

		// 完成，确定点击事件
		confirmButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// Only request code 0 with RESULT_OK is handled: the choice becomes self pickup, and
			// the returned addr extra is passed on with position before the screen closes; any
			// other result is ignored.
			if (requestCode == 0) {
				isBySelf = true;
				homeDeliveryRadio.setChecked(false);
				selfPickupRadio.setChecked(true);
				
				Intent intent = new Intent();
				intent.putExtra("position", position);
				intent.putExtra("isBySelf", isBySelf);
				intent.putExtra("addr", data.getExtras().getSerializable("addr"));
				setResult(Activity.RESULT_OK, intent);
				this.finish();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (pendingToast != null) {
			pendingToast.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Compares the two booleans as strings. Opened with false and now true gives "false"
		// versus "true", so position and isBySelf are returned; an unchanged choice sets no
		// result.
		if (!String.valueOf(flag).equals(String.valueOf(isBySelf))) {
			Intent intent = new Intent();
			intent.putExtra("position", position);
			intent.putExtra("isBySelf", isBySelf);
			setResult(RESULT_OK, intent);
		}

		finish();
		super.onBackPressed();
	}

}
