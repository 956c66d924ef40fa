/*
 * Lists a member's stored contact addresses either for editing (type "0") or for picking one (type
 * "1"); selection mode is chosen when the intent carries a_id. Every refresh goes through code 272
 * on ContactAddrHandler. That happens at start, after the add-address screen returns RESULT_OK,
 * and whenever back or confirm switch the mode. loadAddresses refills the shared addrs list from
 * DatabaseHelper and attaches a fresh adapter built with the current mode. Back from edit mode,
 * when the screen was opened with an address, returns to selection mode instead of closing.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.helper.Validator;

import java.util.ArrayList;
import java.util.List;

public class UserContactAddrActivity extends Activity implements
		OnClickListener {
	private String step;// 为"0"时返回需要回传结果
	String type;// 0:编辑联系地址 1：选择联系地址
	private String memberId;
	private Button backButton;
	private Button confirmButton;
	private TextView addAddrText;
	private ListView listView;
	/**
	 * Refilled in place by loadAddresses; the same list object is passed to each new adapter.
	 */
	List<ReceiptAddress> addrs = new ArrayList<ReceiptAddress>();
	private UserAddrItemAdapter addrAdapter;
	String addressId;
	@SuppressLint("HandlerLeak")
	Handler handler = new ContactAddrHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ecb_user_contactaddr_manager);
		super.onCreate(savedInstanceState);
		memberId = getIntent().getStringExtra("memberId");
		step = getIntent().getStringExtra("step");
		addressId = getIntent().getStringExtra("a_id");
		// 如果是选择联系地址跳转，则显示选择模式
		type = (Validator.isEffective(addressId) ? "1" : "0");
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		addAddrText = (TextView) findViewById(R.id.add_address);
		addAddrText.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.contactaddress_list);
		listView.setOnItemClickListener(new ContactAddrItemClickListener(this));
		handler.sendEmptyMessage(272);
	}

	final void loadAddresses() {
		List<ReceiptAddress> uAddresses = DatabaseHelper.getInstance(this)
				.getAddresses(memberId);
		// Cleared before refilling so a reload does not duplicate entries; an empty database
		// result leaves the list empty.
		if (Validator.isNotEmpty(addrs)) {
			addrs.clear();
		}
		if (Validator.isNotEmpty(uAddresses)) {
			addrs.addAll(uAddresses);
		}
		String addrId = DatabaseHelper.getInstance(this).getAddrId();
		// A blank stored id becomes null before it reaches the adapter.
		addrId = Validator.isEffective(addrId) ? addrId : null;
		// A new adapter is built on each load so it receives the current type.
		addrAdapter = new UserAddrItemAdapter(addrs, this, type, addrId,
				addressId);
		listView.setAdapter(addrAdapter);
		// Confirm is offered only in selection mode and only when at least one address exists.
		if (type.equals("1") && Validator.isNotEmpty(addrs)) {
			confirmButton.setVisibility(LinearLayout.VISIBLE);
		} else {
			confirmButton.setVisibility(LinearLayout.GONE);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 0) {
			handler.sendEmptyMessage(272);
		}
	}

	@Override
	public void onBackPressed() {
		// Only step "0" sends RESULT_OK back; otherwise the caller receives the default
		// RESULT_CANCELED.
		if (Validator.isEffective(step) && step.equals("0")) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// 有选择地址必返回地址选择页面
			if (Validator.isEffective(addressId) && type.equals("0")) {
				type = "1";
				handler.sendEmptyMessage(272);
			} else {
				onBackPressed();
			}
			break;
		case R.id.confirm:
			// Confirm switches to type "0" and reloads; since addressId stays set, back from there
			// returns to type "1".
			type = "0";
			handler.sendEmptyMessage(272);
			break;
		case R.id.add_address:
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.user.CONTRACTADDRESSEDIT");
			// Request code 0 matches the check in onActivityResult that triggers a reload.
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// 有选择地址必返回地址选择页面
		if (keyCode == KeyEvent.KEYCODE_BACK && Validator.isEffective(addressId)
				&& type.equals("0")) {
			type = "1";
			handler.sendEmptyMessage(272);
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
