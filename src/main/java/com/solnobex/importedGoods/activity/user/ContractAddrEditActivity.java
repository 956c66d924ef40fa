/*
 * Shows a form for creating or editing one delivery address, and saves or deletes it through the
 * server. onCreate reads an optional ReceiptAddress from the "addr" intent extra and wires the
 * views. fillForm then fills the form from that address, or from the app's GeoInfo when there is
 * none. Province and city live in the shared `map` field, which the city-selector result,
 * validation and save all read. Saving validates the form, puts the fields and the stored user's
 * login data into `map`, and runs a ReceiptLoadTask whose result goes to `handler` with code 288.
 * The default-address tick is kept in DatabaseHelper's address id.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.GeoInfo;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ContractAddrEditActivity extends Activity implements OnClickListener {
	/**
	 * 界面控件声明
	 */
	private CommonData app;
	/**
	 * Location held by the CommonData application object, read only when there is no address to
	 * edit, to prefill province and city.
	 */
	private GeoInfo geoInfo = null;
	private Button backButton;
	private LinearLayout citySelector;
	TextView cityText;
	private Button saveButton;
	private Button deleteButton;
	// 设为默认
	private EcbImageView defaultImage;
	// 收货人
	private EditText consigneeEdit;
	// 手机号
	private EditText phoneEdit;
	// 详细地址
	EditText addressEdit;
	// 邮政编码
	EditText zipCodeEdit;
	/**
	 * 变量声明
	 */
	Map<String, String> map = new HashMap<String, String>();
	/**
	 * Address being edited, taken from the "addr" extra; null means a new address is being
	 * created, which hides the delete button and keeps the default tick from being saved.
	 */
	ReceiptAddress receiptAddress;
	/**
	 * True while the default icon shows selected; onCreate sets it when this address's id equals
	 * the stored default address id, and each tap on the icon flips it.
	 */
	boolean flag = false;

	/**
	 * Gets the city-selector result as message 272 from onActivityResult, and the save task's
	 * result as code 288.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ContractAddrEditHandler(this);

	/*
	 * 处理城市选择返回的数据
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestcode, int resultcode,
			Intent intent) {
		// Only request code 1, the city selector started in onClick, is handled; its extras are
		// passed on as message 272 after a 200 ms delay.
		if (Activity.RESULT_OK == resultcode && requestcode == 1) {
			Message msg = new Message();
			msg.what = 272;
			msg.obj = intent.getExtras();
			handler.sendMessageDelayed(msg, 200);
		}
		// Called for every result, so results from any other request still reach the base class.
		super.onActivityResult(requestcode, resultcode, intent);
	}

	/**
	 * Returns the first failed rule as a message, or "" when the form passes. Checks run in order:
	 * province or city, then name present and valid, then mobile present and valid, then detail
	 * address. The user sees only one problem at a time.
	 */
	private String buildValidationError() {
		String s = "";
		if (map.get("province") != null
				&& StringUtil.isEffective(map.get("province"))) {
			s = s + map.get("province");
		}
		if (map.get("city") != null
				&& StringUtil.isEffective(map.get("city"))) {
			s = s + map.get("city");
		}
		if (Validator.isEffective(map.get("consignee"))) {
			Validator.isValidName(map.get("consignee"));
		}
		// Province and city are joined, so having just one of them passes this check.
		if (!Validator.isEffective(s))
			return "所有城市不能为空！";
		if (!Validator.isEffective(consigneeEdit.getText().toString()))
			return "收货人姓名不能为空！";
		if (!Validator.isValidName(consigneeEdit.getText().toString()))
			return "收货人姓名格式不正确！";
		if (!Validator.isEffective(phoneEdit.getText().toString()))
			return "手机号码不能为空！";
		if (!Validator.isValidMobile(phoneEdit.getText().toString()))
			return "请输入你正确的手机号码！";
		if (!Validator.isEffective(addressEdit.getText().toString())) {
			return "请填写完整的详细地址！";
		}
		// The detail address is cut with the same province+city prefix that save uses, so this
		// check judges the same text that would be sent as liveAddress.
		if (Validator.isEffective(addressEdit.getText().toString())) {
			String cityString = (Validator.isEffective(map
					.get("province")) ? map.get("province") : "");
			cityString += (Validator.isEffective(map.get("city")) ? map
					.get("city") : "");
			String address = StringUtil.subStringAddress(addressEdit.getText()
					.toString(), cityString);
			if (!Validator.isEffective(address)) {
				return "请填写完整的详细地址！";
			}
		}
		return "";
	}

	/*
	 * 填充表单数据
	 */
	private void fillForm() {
		// Editing: copy the saved fields into the views and seed `map` with province and city so
		// validation and save can see them.
		if (receiptAddress != null) {
			String cityString = "";
			if (StringUtil.isEffective(receiptAddress.getConsignee())) {
				consigneeEdit.setText(receiptAddress.getConsignee());
			}
			if (StringUtil.isEffective(receiptAddress.getPhone())) {
				phoneEdit.setText(receiptAddress.getPhone());
			}
			if (StringUtil.isEffective(receiptAddress.getZipCode())) {
				zipCodeEdit.setText(receiptAddress.getZipCode());
			}
			if (StringUtil.isEffective(receiptAddress.getProvince())) {
				map.put("province", receiptAddress.getProvince());
				cityString = cityString + receiptAddress.getProvince();
			}
			if (StringUtil.isEffective(receiptAddress.getCity())) {
				cityText.setText(receiptAddress.getCity());
				map.put("city", receiptAddress.getCity());
				cityString = cityString + receiptAddress.getCity();
			} else {
				// With no city, the city label falls back to the province.
				cityText.setText(receiptAddress.getProvince());
			}
			if (StringUtil.isEffective(receiptAddress.getLiveAddress())) {
				// The address field shows province+city in front of the stored detail. For
				// example, province "P", city "C" and detail "D" show "PCD". Save removes that
				// prefix again with subStringAddress.
				addressEdit.setText(cityString
						+ receiptAddress.getLiveAddress());
			}
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			// New address: prefill province, city and the address prefix from the app's location,
			// if one is known.
			app = (CommonData) this.getApplication();
			geoInfo = app.getGeoInfo();
			if (geoInfo != null) {
				String cityString = "";
				if (geoInfo.getProvince() != null
						&& StringUtil.isEffective(geoInfo.getProvince())) {
					cityString = cityString + geoInfo.getProvince();
					map.put("province", geoInfo.getProvince());
				}
				if (geoInfo.getCity() != null
						&& StringUtil.isEffective(geoInfo.getCity())) {
					cityText.setText(geoInfo.getCity());
					cityString = cityString + geoInfo.getCity();
					map.put("city", geoInfo.getCity());
				}
				if (StringUtil.isEffective(cityString)) {
					addressEdit.setText(cityString);
				}
			}
			deleteButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/**
		 * 界面布局
		 */
		setContentView(R.layout.activity_contractaddredit);
		super.onCreate(savedInstanceState);
		// 得到收货人地址
		receiptAddress = (ReceiptAddress) this.getIntent()
				.getSerializableExtra("addr");
		// 界面控件
		// 收货人
		consigneeEdit = (EditText) this.findViewById(R.id.addr_consignee_edit);
		// 手机号
		phoneEdit = (EditText) this.findViewById(R.id.addr_consignee_tel_edit);
		// 详细地址
		addressEdit = (EditText) this.findViewById(R.id.addr_live_address_edit);
		// 邮政编码
		zipCodeEdit = (EditText) this.findViewById(R.id.addr_zip_code_edit);
		// 城市展示文本
		cityText = (TextView) this.findViewById(R.id.addr_city_text);
		// 城市选择
		citySelector = (LinearLayout) findViewById(R.id.addr_city_selector);
		// 城市选择事件
		citySelector.setOnClickListener(this);
		backButton = (Button) this
				.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		// 地址保存事件
		saveButton = (Button) this.findViewById(R.id.contract_addr_save_btn);
		saveButton.setOnClickListener(this);
		deleteButton = (Button) this
				.findViewById(R.id.contract_addr_delete_btn);
		deleteButton.setOnClickListener(this);
		defaultImage = (EcbImageView) this
				.findViewById(R.id.address_default_image);
		defaultImage.setOnClickListener(this);
		// Default address id kept by DatabaseHelper; the tick starts selected only when it matches
		// the id of the address being edited.
		String addrId = DatabaseHelper.getInstance(this).getAddrId();
		if (Validator.isEffective(addrId) && receiptAddress != null
				&& receiptAddress.getId().equals(addrId)) {
			defaultImage.setImageResource(R.drawable.ch_selected);
			flag = true;
		} else {
			defaultImage.setImageResource(R.drawable.ch_noselected);
		}
		/**
		 * 填充表单数据
		 */
		fillForm();
	}

	/*
	 * 控件事件处理
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Request code 1 links this launch to the branch in onActivityResult that reads the chosen
		// city.
		case R.id.addr_city_selector:
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.CITYSELECT");
			startActivityForResult(intent, 1);
			break;
		// 返回
		case R.id.back_btn:
			onBackPressed();
			break;
		// 保存地址
		case R.id.contract_addr_save_btn:
			// The error text is checked for emptiness; any text blocks the save and is shown as a
			// toast.
			String error = this.buildValidationError();
			if (Validator.isEffective(error)) {
				Toast.makeText(this, this.buildValidationError(),
						Toast.LENGTH_LONG).show();
				return;
			}
			// 组合省市名称到地址中
			String cityString = "";
			if (map.get("province") != null
					&& StringUtil.isEffective(map.get("province"))) {
				cityString = cityString + map.get("province");
			}
			if (map.get("city") != null
					&& StringUtil.isEffective(map.get("city"))) {
				cityString = cityString + map.get("city");
			}
			// Adds the province+city prefix only if the user removed it, so subStringAddress below
			// always gets the prefixed form.
			if (StringUtil.isEffective(cityString)) {
				if (!addressEdit.getText().toString()
						.startsWith(cityString)) {
					addressEdit.setText(cityString
							+ addressEdit.getText().toString());
				}
			}
			// 邮政编码
			if (Validator.isEffective(zipCodeEdit.getEditableText().toString())) {
				map.put("zipCode", zipCodeEdit.getEditableText().toString());
			}
			// 取得用户信息
			User ecbUser = DatabaseHelper.getInstance(this).getUserByStatus(
					"1");
			// 收货地址
			String liveString = "";
			liveString = liveString
					+ (Validator.isEffective(map.get("province")) ? map
							.get("province") : "");
			liveString = liveString
					+ (Validator.isEffective(map.get("city")) ? map
							.get("city") : "");
			// Only the part after the province+city prefix is sent as liveAddress; province and
			// city already travel as their own keys.
			String liveAddress = StringUtil.subStringAddress(addressEdit
					.getText().toString(), liveString);
			map.put("liveAddress", liveAddress);
			// 收货人姓名
			map.put("consignee", consigneeEdit.getText().toString());
			// 联系方式
			map.put("phone", phoneEdit.getText().toString());
			// 用户登录信息
			map.put("memberId", ecbUser.getMemberId());
			map.put("memberName", ecbUser.getMemberName());
			map.put("password", ecbUser.getPassword());
			// The "id" key is sent only for an existing address; a new address leaves it out.
			if (receiptAddress != null && receiptAddress.getId() != null) {
				map.put("id", receiptAddress.getId());
			}
			// Without a network, only a dialog is shown and no request is made.
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", ContractAddrEditActivity.this);
			} else {
				// Posts `map` to phone/saveReceiptAddress.jspx and delivers the result to
				// `handler` with code 288.
				ReceiptLoadTask<EcbReceipt> task = new ReceiptLoadTask<EcbReceipt>(
						map, handler, 288, this, null, true,
						true, EcbReceipt.class, new String[] { "code", }, "phone/saveReceiptAddress.jspx");
				task.execute(new String[] { "saveReceiptAddress" });
			}
			break;
		case R.id.contract_addr_delete_btn:
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", ContractAddrEditActivity.this);
			} else {
				// 删除确认对话框
				final AlertDialog dialog = new AlertDialog.Builder(this)
						.create();
				// Asks for confirmation first; both listeners get the dialog so they can dismiss
				// it, and the delete itself runs in ContractAddrDeleteListener.
				DialogHelper.showLabeledTwoButtonDialog(
						dialog,
						ContractAddrEditActivity.this,
						"提示",
						"你确定删除收货人地址吗？",
						// 确定删除事件处理
						new ContractAddrDeleteListener(this, dialog), "删除",
						// 取消删除事件处理
						new ContractAddrDismissListener(this, dialog), "取消");
			}
			break;
		// Turns the default mark on or off. For a new address, which has no id yet, only the icon
		// and `flag` change and nothing is stored.
		case R.id.address_default_image:
			if (flag) {
				defaultImage.setImageResource(R.drawable.ch_noselected);
				if (receiptAddress != null) {
					DatabaseHelper.getInstance(this).setAddrId("");
				}
				flag = false;
			} else {
				defaultImage.setImageResource(R.drawable.ch_selected);
				if (receiptAddress != null) {
					DatabaseHelper.getInstance(this).setAddrId(receiptAddress.getId());
				}
				flag = true;
			}
			break;
		}
	}

	/*
	 * 返回处理事件
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Returns RESULT_OK with an empty intent, so the screen that opened this one can react to
		// any exit.
		this.setResult(RESULT_OK, new Intent());
		this.finish();
		super.onBackPressed();
	}
}
