/*
 * Shows one payment order's number, total and pay state, and lets the user pay it or view its
 * number as a QR code. onCreate reads the payment order number from the launching intent, binds
 * the views, then requests the payment info from the server through ReceiptLoadTask, whose reply
 * comes back through the shared handler; showPaymentInfo fills the header from an OrderPayment.
 * The pay button opens a company chooser with request code 3, and the chooser's reply triggers a
 * request for the chosen company's pay data. startAllinpayPay hands that data to the Allinpay SDK,
 * and onActivityResult reloads the info when a payment reports success.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allinpay.appayassistex.APPayAssistEx;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.domain.OrderPayment;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderPayInfoActivity extends Activity implements View.OnClickListener {
	private TextView orderNoText;
	private TextView totalMoneyText;
	/**
	 * Passed to the order-form adapter built in onCreate, which renders the rows from it.
	 */
	List<OrderForm> orderFormList = new ArrayList<OrderForm>();
	UserShoppingOrderFormItem adapter;
	LinearLayout payInfoLayout;
	PullToRefreshListView orderListView;
	TextView emptyText;
	private Button payButton;
	private TextView payStateText;
	/**
	 * Set once in onCreate from the "paymentOrderNo" intent extra and sent as orderNo by every
	 * loadPaymentInfo call.
	 */
	private String paymentOrderNo;
	TextView receiptText;
	private Button backButton;
	@SuppressLint("HandlerLeak")
	private Handler handler = new UserOrderPayInfoHandler(this);

	/**
	 * Reveals the header and the receipt icon, shows the total with the CNY currency sign, then
	 * switches between the pay button for the unpaid state "未支付" and a text holding any other
	 * state, so exactly one of the two ends up visible.
	 */
	final void showPaymentInfo(OrderPayment orderPayment) {
		payInfoLayout.setVisibility(View.VISIBLE);
		receiptText.setVisibility(View.VISIBLE);
		orderNoText.setText(orderPayment.getPaymentOrderNo());
		totalMoneyText.setText(StringUtil.getCurrSign("CNY")
				+ orderPayment.getTotalMoney());
		if (orderPayment.getPayState().equals("未支付")) {
			if (payButton.getVisibility() == View.GONE) {
				payButton.setVisibility(View.VISIBLE);
			}
			if (payStateText.getVisibility() == View.VISIBLE) {
				payStateText.setVisibility(View.GONE);
			}
		} else {
			payStateText.setText(orderPayment.getPayState());
			if (payButton.getVisibility() == View.VISIBLE) {
				payButton.setVisibility(View.GONE);
			}
			if (payStateText.getVisibility() == View.GONE) {
				payStateText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Passes the server's pay data to the Allinpay SDK as a JSON string; the outcome is read later
	 * in onActivityResult, where a returned intent with RESULT_CANCELED carrying a "result" extra
	 * is checked for success.
	 */
	final void startAllinpayPay(JSONObject payInfo) {
		APPayAssistEx.startPay(this, payInfo.toString(), "00");
	}

 	/**
 	 * Takes the user whose status is "1" from the local database and sends its member id, name and
 	 * password with the payment order number; the reply reaches this activity through handler, not
 	 * through a return value.
 	 */
 	final void loadPaymentInfo() {
	    User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("memberId", user.getMemberId());
		paramsMap.put("memberName", user.getMemberName());
		paramsMap.put("password", user.getPassword());
		paramsMap.put("orderNo", paymentOrderNo);
		new ReceiptLoadTask<EcbReceipt>(paramsMap, handler,
				256, this, null, true, true,
				EcbReceipt.class, new String[] { "code" },
				"phone/getOrderPaymentInfoReceipt.jspx").execute("getUserPaymentInfo");
		
	}

	/**
	 * The view ids do not match what the views show: companytext holds the payment order number,
	 * orderno holds the total, and qrcodeicon is the receipt text that opens the QR dialog.
	 */
	private void initViews() {
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);


		payButton = (Button) this.findViewById(R.id.paybutton);
		payButton.setOnClickListener(this);

		receiptText = (TextView) this.findViewById(R.id.qrcodeicon);
		receiptText.setOnClickListener(this);
		orderNoText = (TextView) this.findViewById(R.id.companytext);
		totalMoneyText = (TextView) this.findViewById(R.id.orderno);
		payStateText = (TextView) this.findViewById(R.id.paytext);
		orderListView = (PullToRefreshListView) this
				.findViewById(R.id.orderlist);
		payInfoLayout = (LinearLayout) this.findViewById(R.id.totallistitem);
		emptyText = (TextView) this.findViewById(R.id.emptytext);
		
		payButton.setOnTouchListener(new UserOrderPayInfoTouchListener(this));

	}
	

	public void showMessage(String msg) {
		new AlertDialog.Builder(this).setMessage(msg)
				.setPositiveButton("确定", null).show();
	}
	/**
	 * Handles two kinds of return: RESULT_OK from the company chooser (code 3) or with code 0, and
	 * RESULT_CANCELED carrying the Allinpay outcome.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if(requestCode == 3) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					// Both the company name and the order number must be effective; a chooser
					// result missing either is ignored.
					if (Validator.isEffective(bundle.getString("payCompany")) && Validator.isEffective(bundle.getString("orderNo"))) {
						// Both supported companies send the same fields and differ only in
						// endpoint and in the number passed to the task; "position" travels in a
						// second map of its own. Any other company name falls to default and does
						// nothing.
						switch (bundle.getString("payCompany")) {
						case "通联支付":
							if (! NetworkStatus.isNetworkAvailable(this)) {
								CommonControls.showDialog("提示","网络不通，请检查网络!",this);
							} else {
								User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
								Map<String, String> paramsMap = new HashMap<>();
								paramsMap.put("memberId", user.getMemberId());
								paramsMap.put("memberName", user.getMemberName());
								paramsMap.put("password", user.getPassword());
								paramsMap.put("orderNo", bundle.getString("orderNo"));
								paramsMap.put("companyName", bundle.getString("payCompany"));
								Map<String, String> paramsMap2 = new HashMap<>();
								paramsMap2.put("position", bundle.getString("position"));
								new ReceiptLoadTask<EcbReceipt>(paramsMap,paramsMap2, handler,
										272, this, null, true, true,
										EcbReceipt.class, new String[] { "code" },
										"phone/getThirdPayCOPinfo2.jspx").execute("getThirdPayCOPinfo2");
							}
							break;
						case "易票联支付":
							if (! NetworkStatus.isNetworkAvailable(this)) {
								CommonControls.showDialog("提示","网络不通，请检查网络!",this);
							} else {
								User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
								Map<String, String> paramsMap = new HashMap<>();
								paramsMap.put("memberId", user.getMemberId());
								paramsMap.put("memberName", user.getMemberName());
								paramsMap.put("password", user.getPassword());
								paramsMap.put("orderNo", bundle.getString("orderNo"));
								paramsMap.put("companyName", bundle.getString("payCompany"));
								Map<String, String> paramsMap2 = new HashMap<>();
								paramsMap2.put("position", bundle.getString("position"));
								new ReceiptLoadTask<EcbReceipt>(paramsMap,paramsMap2, handler,
										304, this, null, true, true,
										EcbReceipt.class, new String[] { "code" },
										"phone/getThirdPayCopUrlInfo.jspx").execute("getThirdPayCopUrlInfo");

							}
							break;

						default:
							break;
						}
					}
				}
			}
			// A RESULT_OK with request code 0 refreshes the payment info so the header shows the
			// current state.
			if(requestCode == 0) {
				loadPaymentInfo();
			}
			
		}
		// Worked cases: a "result" extra of {"allinpay_pay_res":"allinpay_pay_success"} reloads
		// the info. Any other value, a missing key or text that is not JSON leaves msg as that
		// value or as "", and the failure dialog is shown.
		if (resultCode == RESULT_CANCELED) {
			if (null != data) {
	            String msg = "";
	            String jsonStr = "";
	            jsonStr = data.getExtras().getString("result");
	            		
	            try {
	                JSONObject resultJson = new JSONObject(jsonStr);
	                msg = resultJson.getString("allinpay_pay_res");
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	            if (msg != null && msg.equals("allinpay_pay_success")) {  //支付成功
	            	loadPaymentInfo();
			    } else {	//支付失败
			    	showMessage("支付失败！");
			    }
			}
	    }
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Both back paths return RESULT_OK with an empty intent, so the caller sees the same
		// normal return either way.
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.back:
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.qrcodeicon: {
			// The dialog is skipped while the number is not effective, such as before
			// showPaymentInfo has filled it.
			if (Validator.isEffective(orderNoText.getText().toString())) {
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				DialogHelper.showQrCodeDialog(dialog, orderNoText.getText().toString(), this);
			}

			break;
		}
		case R.id.paybutton: {
			// Opens the company chooser by action string with the shown order number; its answer
			// returns as request code 3 with payCompany, orderNo and position extras.
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.payment.SELECTTHIRDPAYCOMPANY");
			intent.putExtra("orderNo", orderNoText.getText().toString());
			startActivityForResult(intent, 3);
			break;
		}

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.userorderpayinfo);
		super.onCreate(savedInstanceState);
		// paymentOrderNo must be read before loadPaymentInfo runs, and initViews must run first
		// because the reply writes into those views.
		paymentOrderNo = this.getIntent().getStringExtra("paymentOrderNo");

		initViews();
		loadPaymentInfo();

		// The list adapter is attached after the request has started; item clicks and
		// pull-to-refresh go to listener classes that are given this activity.
		ListView orderItemsList = orderListView.getRefreshableView();
		adapter = new UserShoppingOrderFormItem(this,
				orderFormList, handler, "1");
		orderItemsList.setAdapter(adapter);
		orderItemsList.setOnItemClickListener(new UserOrderPayInfoItemClickListener(this));
		orderListView.setOnRefreshListener(new UserOrderPayInfoRefreshListener(this));
	}
}
