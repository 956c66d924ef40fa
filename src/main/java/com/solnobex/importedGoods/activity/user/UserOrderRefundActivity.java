/*
 * Shows one order's summary and its refund application, and lets the user submit or delete that
 * application. onCreate binds every view, reads the OrderForm from the launching Intent and posts
 * message 256 to handler. requestRefundInfo fills the order rows and, only when the order carries
 * a refund id, starts a ReceiptLoadTask that reports to handler under code 272. bindRefundReceipt
 * copies a refund into the form and offers delete and submit only for refund state "0". Submitting
 * validates the form and sends it with code 304, and deleting first asks for confirmation.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UserOrderRefundActivity extends Activity implements View.OnClickListener {

	private TextView orderNoText;
	private TextView orderTypeText;
	private TextView orderAmountText;
	private TextView orderTimeText;
	private TextView orderStatusText;
	private TextView refundAmountText;
	private TextView refundStateText;

	private LinearLayout refundAmountLayout;
	private LinearLayout refundStateLayout;


	private EditText contactEdit;
	private EditText phoneEdit;
	private EditText reasonEdit;

	private Button backButton;
	private Button deleteButton;
	private Button submitButton;

	/**
	 * Order under review, read from the "orderForm" Intent extra in onCreate; requestRefundInfo
	 * and the submit branch dereference it directly, so the launching Intent must carry it.
	 */
	OrderForm orderForm;

	/**
	 * When true, onBackPressed returns RESULT_OK; nothing in this class sets it to true.
	 */
	boolean flag = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderRefundHandler(this);

	/**
	 * Each optional row is hidden when Validator.isEffective rejects its value, so a refund
	 * without an amount or state name shows no empty row. The buttons follow the refund state id:
	 * "0" shows both delete and submit, and any other or missing id hides both.
	 */
	final void bindRefundReceipt(EcbReceipt receipt) {
		contactEdit.setText(receipt.getOrderRefund().getContactName());
		phoneEdit.setText(receipt.getOrderRefund().getPhone());
		reasonEdit.setText(receipt.getOrderRefund().getRefundReason());

		if (!Validator.isEffective(receipt.getOrderRefund().getRefundAmount())) {
			refundAmountLayout.setVisibility(View.GONE);
		} else {
			refundAmountLayout.setVisibility(View.VISIBLE);
			refundAmountText.setText(StringUtil.getCurrSign("CNY")+receipt.getOrderRefund().getRefundAmount());
		}

		if (!Validator.isEffective(receipt.getOrderRefund().getRefundStateName())){
			refundStateLayout.setVisibility(View.GONE);
		}else{
			refundStateLayout.setVisibility(View.VISIBLE);
			refundStateText.setText(receipt.getOrderRefund().getRefundStateName());
		}

		if (Validator.isEffective(receipt.getOrderRefund().getRefundStateID())
				&& receipt.getOrderRefund().getRefundStateID().equals("0")) {
			deleteButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks run in order and the first failure's message is returned: all three fields filled,
	 * then the phone accepted by Validator.isMobileNumber, then the reason at most 300 characters.
	 * A 301-character reason with valid contact and phone returns the third message; a fully valid
	 * form returns an empty string, which onClick treats as success.
	 */
	private String validateRefundForm() {
		if (!Validator.isEffective(contactEdit.getText().toString())
				|| !Validator.isEffective(phoneEdit.getText().toString())
				|| !Validator.isEffective(reasonEdit.getText().toString())) {
			return "请填写完整资料再提交！";
		}

		if (!Validator.isMobileNumber(phoneEdit.getText().toString())) {
			return "请输入正确的手机号码！";
		}

		// length() counts UTF-16 units, so 300 Chinese characters pass and 301 fail, while
		// characters outside the basic plane count twice.
		if (reasonEdit.getText().toString().length() > 300) {
			return "申请退款原因不能多于300个字！";
		}

		return "";
	}

	/**
	 * Order rows are filled on every call; the network check and request follow only when the
	 * order has a refund id, so an order without one shows just its summary and an empty form.
	 */
	final void requestRefundInfo() {

		orderNoText.setText(orderForm.getOrderNo());
		orderTypeText.setText(orderForm.getOrderType());
		orderAmountText.setText(StringUtil.getCurrSign("CNY") + orderForm.getOrderAmount());
		orderTimeText.setText(orderForm.getOrderTime());
		orderStatusText.setText(orderForm.getOrderStatus());

		if (Validator.isEffective(orderForm.getOrderRefundId())) {
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				return;
			}

			// Credentials come from the locally stored user with status "1" and are sent together
			// with the refund id.
			User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
			Map<String, String> params = new HashMap<String, String>();
			params.put("memberId", user.getMemberId());
			params.put("memberName", user.getMemberName());
			params.put("password", user.getPassword());
			params.put("orderRefundId", orderForm.getOrderRefundId());

			new ReceiptLoadTask<EcbReceipt>(params, handler,
					272, this, null, true, true,
					EcbReceipt.class, new String[] { "code" },
					"phone/getOrderRefundInfo.jspx")
					.execute("getOrderRefundInfo");
		}
	}

	@Override
	public void onBackPressed() {
		// Without flag the activity finishes without calling setResult.
		if(flag){
			setResult(Activity.RESULT_OK, new Intent());
		}
		this.finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		case R.id.btn_delete:
			// Both server actions check connectivity first and return after the dialog, so offline
			// neither a request nor the confirmation dialog starts.
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				return;
			} else {
				// The same dialog instance is handed to both button listeners along with the
				// activity.
				AlertDialog deleteDialog = new AlertDialog.Builder(this)
						.create();
				DialogHelper.showLabeledTwoButtonDialog(deleteDialog, this,
						"提示", "你确认删除订单退款申请吗？", new DeleteRefundClickListener(this, deleteDialog), "删除",
						new CancelRefundDialogListener(this,deleteDialog), "取消");
			}
			break;
		case R.id.btn_submit:
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				return;
			}

			// Validation runs only after the network check, so an offline user sees the network
			// dialog even with an incomplete form.
			String message = validateRefundForm();
			if (!Validator.isEffective(message)) {
				// Order id and number, the three form fields and the stored user's credentials are
				// sent; the response reaches handler as code 304.
				Map<String, String> params = new HashMap<String, String>();
				params.put("orderFormID", orderForm.getId());
				params.put("orderFormNo", orderForm.getOrderNo());
				params.put("contact", contactEdit.getText().toString());
				params.put("phone", phoneEdit.getText().toString());
				params.put("reason", reasonEdit.getText().toString());

				User user = DatabaseHelper.getInstance(this).getUserByStatus(
						"1");
				params.put("memberId", user.getMemberId());
				params.put("memberName", user.getMemberName());
				params.put("password", user.getPassword());

				new ReceiptLoadTask<EcbReceipt>(params, handler,
						304, this,
						"正在提交申请...", true, true, EcbReceipt.class, new String[] {
								"code" }, "phone/getOrderRefundReceipt.jspx")
						.execute("getOrderRefundReceipt");
			} else {
				// Shows the first failed check's message; nothing is sent.
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_order_refund);
		super.onCreate(savedInstanceState);

		// 获取Intent对象
		Intent intent = this.getIntent();
		orderForm = (OrderForm) intent.getSerializableExtra("orderForm");

		orderNoText = (TextView) findViewById(R.id.text_no);
		orderTypeText = (TextView) findViewById(R.id.text_delivery_method);
		orderAmountText = (TextView) findViewById(R.id.text_amount);
		orderTimeText = (TextView) findViewById(R.id.text_order_date);
		orderStatusText = (TextView) findViewById(R.id.text_order_state);

		refundAmountText = (TextView) findViewById(R.id.text_refund_amount);
		refundStateText = (TextView) findViewById(R.id.text_refund_state);

		refundAmountLayout = (LinearLayout) findViewById(R.id.layout_refund_amount);
		refundStateLayout = (LinearLayout) findViewById(R.id.layout_refund_state);

		contactEdit = (EditText) findViewById(R.id.edit_contact);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		reasonEdit = (EditText) findViewById(R.id.edit_reason_refunds);

		backButton = (Button) findViewById(R.id.back_btn);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		submitButton = (Button) findViewById(R.id.btn_submit);

		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Sent only after every field is assigned; the message is queued on the main looper and
		// handled after onCreate returns, so its handling finds all views bound and orderForm
		// read.
		handler.sendEmptyMessage(256);
	}
}
