/*
 * Shows one order's details for the logged-in member and lets the member act on it. onCreate binds
 * the views and requests the order detail list from the server, sending the member's stored
 * credentials and the orderFormId from the launching intent. Replies from each ReceiptLoadTask go
 * to handler, and refreshOrderView repaints the text and toggles the buttons from orderForm,
 * details and orderRefund. Clicks open sub-screens or dialogs, and onActivityResult handles
 * request codes 0–6 by re-fetching the order, starting a payment lookup or sending an address
 * update. The flag field records that the order may have changed, so onBackPressed can report
 * RESULT_OK to the caller.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allinpay.appayassistex.APPayAssistEx;
import com.google.zxing.WriterException;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.domain.OrderFormDetail;
import com.solnobex.importedGoods.domain.OrderRefund;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.ListViewForScrollView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zxing.encoding.EncodingHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class UserOrderDetailActivity extends Activity implements
		View.OnClickListener {

	private Button backButton; // 返回按钮
	/**
	 * Shows a QR code of the order number, built in refreshOrderView; tapping it opens a larger QR
	 * dialog.
	 */
	private EcbImageView qrCodeImage;
	private TextView payCompanyText, orderNoText, orderStatusText,
			orderAmountText, payStateText, productTotalText, transFeeText,
			taxText, consigneeText, phoneText, addressText, payFlowNumText,
			orderTypeText;
	/**
	 * The pay date and pay flow layouts are only ever made visible, never hidden, so they keep
	 * their layout default until a pay date arrives.
	 */
	private LinearLayout orderInfoLayout, taxLayout, payFlowLayout,
			payDateLayout;
	TextView remarkText;
	private TextView payDateText, supplierText, wlCompanyText,
			orderTimeText, deliveryTypeText;
	/**
	 * Shown or hidden by refreshOrderView according to pay state, order status id and refund
	 * state.
	 */
	private Button traceButton, confirmReceiptButton, commentButton,
			thirdPayButton, refundButton, cancelOrderButton,
			editDetailButton;
	private RelativeLayout addressLayout;
	private ScrollView scrollView;
	PullToRefreshScrollView refreshLayout;
	private EcbImageView payBannerImage;

	/**
	 * refreshOrderView does nothing while this is null. It is passed whole to the trace, refund,
	 * comment and edit screens.
	 */
	OrderForm orderForm;
	/**
	 * Taken from the launching intent in onCreate and sent in every detail-list and address
	 * request.
	 */
	String orderFormId;

	/**
	 * When non-null, the refund button becomes a refund-tracking button, and confirm-receipt is
	 * hidden unless its state id is "2".
	 */
	OrderRefund orderRefund;
	ListViewForScrollView detailList;
	/**
	 * Adapter built over the same details list that is passed to the edit and comment screens.
	 */
	OrderFormDetailItem detailAdapter;

	/**
	 * Set when the member does something that may change the order; onBackPressed then returns
	 * RESULT_OK.
	 */
	boolean flag = false;

	/**
	 * Items of the order; refreshOrderView scans their delivery methods to decide which address
	 * options to offer.
	 */
	List<OrderFormDetail> details = new ArrayList<>();
	/**
	 * Options for the address dialog; refreshOrderView rebuilds it on every call.
	 */
	List<String> menuList = new ArrayList<String>();

	CommonData app;

	/**
	 * Sends a new address and delivery type for this order, with handler code 400 for the reply.
	 * Result code 5 passes "1" and result code 6 passes "0". The consignee and phone in the
	 * request come from addr, so they must already be set by the caller.
	 */
	private void requestAddressUpdate(ReceiptAddress addr, String pickUpType) {
		if (!NetworkStatus.isNetworkAvailable(UserOrderDetailActivity.this)) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!",
					UserOrderDetailActivity.this);
		} else {
			// 取得会员账号
			User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
			// Credentials go with each request; the member is the stored user with status "1".
			Map<String, Object> paramData = new HashMap<String, Object>();
			paramData.put("memberId", user.getMemberId());
			paramData.put("memberName", user.getMemberName());
			paramData.put("password", user.getPassword());
			paramData.put("orderFormId", orderFormId);
			paramData.put("deliveryType", pickUpType);
			paramData.put("liveAddress", StringUtil.getFullAdress(addr));
			paramData.put("consignee", addr.getConsignee());
			paramData.put("phone", addr.getPhone());
			paramData.put("province", addr.getProvince());
			new ReceiptLoadTask<EcbReceipt>(paramData, handler, 400, this,
					"正在加载中...", false, true, EcbReceipt.class,
					new String[] { "code" }, "phone/getEditOrderFormAddrReceipt.jspx")
					.execute("EditOrderFormAddr");
		}
	}

	/**
	 * Every ReceiptLoadTask in this file reports here, told apart by the integer code given to it
	 * (272, 304, 400, 512). onActivityResult also sends 256 directly.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UserOrderDetailHandler(this);

	/**
	 * Returns true only if the formatted address is non-empty and differs from the shown address,
	 * consignee or phone. The consignee and phone are trimmed first, so they must not be null. For
	 * example, a new address that differs only in phone returns true, while an empty formatted
	 * address returns false whatever else differs.
	 */
	private boolean isAddressChanged(ReceiptAddress addr) {
		String newAddr = StringUtil.getFullAdress(addr);
		if (Validator.isEffective(newAddr)) {
			if (!addressText.getText().equals(newAddr)
					|| !consigneeText.getText().equals(
							addr.getConsignee().trim())
					|| !phoneText.getText().equals(addr.getPhone().trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hands the payment JSON to the payment SDK in mode "00". The SDK's answer arrives in
	 * onActivityResult as RESULT_CANCELED with a "result" extra.
	 */
	final void startPay(JSONObject paymentInfo) {
		String reqJsonData = paymentInfo.toString();
		// 指定报文交互模式
		String mode = "00";
		APPayAssistEx.startPay(this, reqJsonData, mode);
	}

	/**
	 * Does nothing unless orderForm and its id are present. Otherwise it rewrites every field from
	 * orderForm and recomputes which buttons, layouts and address options apply.
	 */
	final void refreshOrderView() {
		if (orderForm != null) {
			if (Validator.isEffective(orderForm.getId())) {

				// Cleared first so that repeated refreshes do not duplicate address options.
				if (Validator.isNotEmpty(menuList)) {
					menuList.clear();
				}
				// 二维码内容
				Bitmap LogoBitmap;
				// The QR side length comes from the QR_CODE_WIDTH dimension. If encoding fails,
				// the previous image stays.
				try {
					LogoBitmap = EncodingHandler
							.createQRImage(orderForm.getOrderNo(), (int) getResources()
									.getDimension(R.dimen.QR_CODE_WIDTH));
					qrCodeImage.setImageBitmap(LogoBitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
				// Any item with delivery method "2" forces pick-up only. For example, methods
				// ["1","2"] give a menu holding just the pick-up entry. Otherwise, isMustDelivery
				// "false" offers both delivery and pick-up, "true" offers delivery only, and any
				// other value leaves the menu empty.
				boolean addressValid = true;
				for (OrderFormDetail detail : details) {
					if (detail.getDeliveryMethod().equals("2")) {
						addressValid = false;
						break;
					}
				}
				if (!addressValid) {
					menuList.add(getString(R.string.address_pick_up_desc));
				} else {
					if (Validator.isEffective(orderForm.getIsMustDelivery())
							&& orderForm.getIsMustDelivery().equals("false")) {
						menuList.add(getString(R.string.address_delivery_desc));
						menuList.add(getString(R.string.address_pick_up_desc));
					} else if (Validator.isEffective(orderForm.getIsMustDelivery())
							&& orderForm.getIsMustDelivery().equals("true")) {
						menuList.add(getString(R.string.address_delivery_desc));
					}
				}

				orderNoText.setText(orderForm.getOrderNo());
				orderTypeText.setText(orderForm.getOrderType());
				orderTimeText.setText(orderForm.getOrderTime());
				orderStatusText.setText(orderForm.getOrderStatus());
				payStateText.setText(orderForm.getPayState());
				productTotalText.setText(StringUtil.getCurrSign("CNY")
						+ orderForm.getProductTotalPrice());
				orderAmountText.setText(StringUtil.getCurrSign("CNY")
						+ orderForm.getOrderAmount());
				transFeeText.setText(StringUtil.getCurrSign("CNY")
						+ orderForm.getTransFee());
				consigneeText.setText(orderForm.getConsignee());
				phoneText.setText(orderForm.getPhone());
				addressText.setText(orderForm.getLiveAddress());
				supplierText.setText(orderForm.getSupplier());
				payCompanyText.setText(orderForm.getPayCompanyName());
				// Hidden until the first successful refresh, so no empty order card shows while
				// loading.
				orderInfoLayout.setVisibility(View.VISIBLE);

				// Delivery type "0" shows the pick-up label, which matches result code 6 sending
				// "0" for a pick-up address.
				if (orderForm.getDeliveryType().equals("0")) {
					deliveryTypeText.setVisibility(View.VISIBLE);
				} else {
					deliveryTypeText.setVisibility(View.GONE);
				}
				// Pay date and pay flow number appear together, and only once a pay date exists.
				if (Validator.isEffective(orderForm.getPayDate())) {
					payDateLayout.setVisibility(View.VISIBLE);
					payDateText.setText(orderForm.getPayDate());
					payFlowLayout.setVisibility(View.VISIBLE);
					payFlowNumText.setText(orderForm.getPayFlowNum());
				}
				// If the pay state is empty, all these buttons keep whatever visibility they had
				// before. The unpaid state ("未支付") enables pay, cancel, edit, the pay banner and
				// address editing.
				if (Validator.isEffective(orderForm.getPayState())) {
					if (orderForm.getPayState().equals("未支付")) {
						thirdPayButton.setVisibility(View.VISIBLE);
						cancelOrderButton.setVisibility(View.VISIBLE);
						refundButton.setVisibility(View.GONE);
						traceButton.setVisibility(View.GONE);
						editDetailButton.setVisibility(View.VISIBLE);
						payBannerImage.setVisibility(View.VISIBLE);
						addressLayout.setClickable(true);
					} else {
						if (orderRefund != null) {
							refundButton.setText("退款跟踪");
							refundButton.setVisibility(View.VISIBLE);
						} else {
							refundButton.setText("订单退款");
							if (orderForm.getOrderStatusId().equals("3")) {
								refundButton.setVisibility(View.VISIBLE);
							} else {
								refundButton.setVisibility(View.GONE);
							}
						}
						thirdPayButton.setVisibility(View.GONE);
						cancelOrderButton.setVisibility(View.GONE);
						traceButton.setVisibility(View.VISIBLE);
						editDetailButton.setVisibility(View.GONE);
						payBannerImage.setVisibility(View.GONE);
						addressLayout.setClickable(false);

					}
				}

				// A refund with an effective state id other than "2" blocks confirm-receipt. With
				// no refund or state "2", the button shows for status id "1" or "3".
				boolean refundFlag = true;
				if (orderRefund != null
						&& Validator.isEffective(orderRefund.getRefundStateID())) {
					if (!orderRefund.getRefundStateID().equals("2")) {
						refundFlag = false;
					}
				}
				if (refundFlag) {
					// The status text is checked for presence, but the status id is what gets
					// compared.
					if (Validator.isEffective(orderForm.getOrderStatus())
							&& (orderForm.getOrderStatusId().equals("1") || orderForm
									.getOrderStatusId().equals("3"))) {
						confirmReceiptButton.setVisibility(View.VISIBLE);
					} else {
						confirmReceiptButton.setVisibility(View.GONE);
					}
				} else {
					confirmReceiptButton.setVisibility(View.GONE);
				}
				// Comment is offered for status id "4" before the buyer has reviewed. Result code
				// 1 sets isBuyerReview to "true", so a later refresh hides the button.
				if (Validator.isEffective(orderForm.getOrderStatus())
						&& orderForm.getOrderStatusId().equals("4")
						&& orderForm.getIsBuyerReview().equals("false")) {
					commentButton.setVisibility(View.VISIBLE);
				} else {
					commentButton.setVisibility(View.GONE);
				}
				// The tax string is parsed as a double, so a non-numeric value throws here. For
				// example, "0.00" hides the tax row and "12.5" shows it with the currency sign.
				if (Double.valueOf(orderForm.getTax()) > 0) {
					taxLayout.setVisibility(View.VISIBLE);
					taxText.setText(StringUtil.getCurrSign("CNY")
							+ orderForm.getTax());
				} else {
					taxLayout.setVisibility(View.GONE);
				}
				// The logistics text is the pick-up label when the address is the literal pick-up
				// value ("门店自提"), then the order's carrier if present, else a fixed default
				// carrier name.
				if (orderForm.getLiveAddress().equals("门店自提")) {
					wlCompanyText.setText("门店自提");
				} else if (Validator.isEffective(orderForm.getWlCompany())) {
					wlCompanyText.setText(orderForm.getWlCompany());
				} else {
					wlCompanyText.setText("广州保税区洪翔物流有限公司");
				}
			}
		}
	}

	/**
	 * Plain message dialog whose OK button ("确定") has no listener, so it only dismisses.
	 */
	public void showMessage(String message) {
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	/**
	 * Only RESULT_OK uses requestCode. Any RESULT_CANCELED with data is read as a payment SDK
	 * reply, whatever the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Code 0 only posts 256 to the handler and sends no request.
			case 0:
				handler.sendEmptyMessage(256);
				break;
			// Return from the comment screen; the review flag is set locally before posting 256.
			case 1:
				flag = true;
				orderForm.setIsBuyerReview("true");
				handler.sendEmptyMessage(256);
				break;
			// Return from the refund screen; the whole detail list is fetched again with handler
			// code 272.
			case 2: // 退款返回
				flag = true;
				if (!NetworkStatus.isNetworkAvailable(UserOrderDetailActivity.this)) {
					CommonControls.showDialog("提示", "网络不通，请检查网络!",
							UserOrderDetailActivity.this);
				} else {
					// 取得会员账号
					User user = DatabaseHelper.getInstance(this)
							.getUserByStatus("1");
					Map<String, Object> paramData = new HashMap<String, Object>();
					paramData.put("memberId", user.getMemberId());
					paramData.put("memberName", user.getMemberName());
					paramData.put("password", user.getPassword());
					paramData.put("orderFormId", orderFormId);
					new ReceiptLoadTask<EcbReceipt>(paramData, handler, 272,
							this, "正在加载中...", false, true, EcbReceipt.class,
							new String[] { "code" },"phone/getUserOrderDetailList.jspx")
							.execute("getUserOrderFormDetail");
				}
				break;
			// The payment-company chooser returns a company label and order number. Both must be
			// present, or nothing happens.
			case 3: // 选择支付方式返回
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (Validator.isEffective(bundle.getString("payCompany"))
							&& Validator.isEffective(bundle.getString("orderNo"))) {
						// Each known label requests its own endpoint, with handler code 512 or 304
						// and no progress message. Unknown labels are ignored.
						switch (bundle.getString("payCompany")) {
						case "易票联支付":
							if (!NetworkStatus.isNetworkAvailable(UserOrderDetailActivity.this)) {
								CommonControls.showDialog("提示", "网络不通，请检查网络!",
										UserOrderDetailActivity.this);
							} else {
								// 取得会员账号
								User user = DatabaseHelper.getInstance(this)
										.getUserByStatus("1");
								Map<String, Object> paramData = new HashMap<String, Object>();
								paramData.put("memberId", user.getMemberId());
								paramData
										.put("memberName", user.getMemberName());
								paramData.put("password", user.getPassword());
								paramData.put("orderNo",
										bundle.getString("orderNo"));
								paramData.put("companyName",
										bundle.getString("payCompany"));
								new ReceiptLoadTask<EcbReceipt>(paramData,
										handler, 512, this, null, true, true,
										EcbReceipt.class,
										new String[] { "code" },"phone/getThirdPayCopUrlInfo.jspx")
										.execute("getThirdPayCOPUrl");
							}
							break;
						case "通联支付":
							if (!NetworkStatus.isNetworkAvailable(UserOrderDetailActivity.this)) {
								CommonControls.showDialog("提示", "网络不通，请检查网络!",
										UserOrderDetailActivity.this);
							} else {
								// 取得会员账号
								User user = DatabaseHelper.getInstance(this)
										.getUserByStatus("1");
								Map<String, Object> paramData = new HashMap<String, Object>();
								paramData.put("memberId", user.getMemberId());
								paramData
										.put("memberName", user.getMemberName());
								paramData.put("password", user.getPassword());
								paramData.put("orderNo",
										bundle.getString("orderNo"));
								paramData.put("companyName",
										bundle.getString("payCompany"));
								new ReceiptLoadTask<EcbReceipt>(paramData,
										handler, 304, this, null, true, true,
										EcbReceipt.class,
										new String[] { "code" },"phone/getThirdPayCOPinfo2.jspx")
										.execute("getThirdPayCOPinfo2");
							}
							break;
						default:
							break;
						}
					}
				}
				break;
			// The edit screen reports "isAllDelete" "true" when nothing is left in the order. This
			// screen then closes, and because flag is already set the caller gets RESULT_OK.
			// Otherwise the detail list is fetched again.
			case 4: // 编辑返回刷新列表
				flag = true;
				if (data != null
						&& Validator.isEffective(data.getExtras().getString(
								"isAllDelete"))
						&& data.getExtras().getString("isAllDelete")
								.equals("true")) {
					onBackPressed();
				} else {
					if (!NetworkStatus.isNetworkAvailable(UserOrderDetailActivity.this)) {
						CommonControls.showDialog("提示", "网络不通，请检查网络!",
								UserOrderDetailActivity.this);
					} else {
						// 取得会员账号
						User user = DatabaseHelper.getInstance(this)
								.getUserByStatus("1");
						Map<String, Object> paramData = new HashMap<String, Object>();
						paramData.put("memberId", user.getMemberId());
						paramData.put("memberName", user.getMemberName());
						paramData.put("password", user.getPassword());
						paramData.put("orderFormId", orderFormId);
						new ReceiptLoadTask<EcbReceipt>(paramData, handler,
								272, this, "正在加载中...", true, true, EcbReceipt.class,
								new String[] { "code" },"phone/getUserOrderDetailList.jspx")
								.execute("getUserOrderFormDetail");
					}
				}
				break;
			// Delivery-address pick. If the order is currently pick-up (type "0"), the update is
			// always sent to switch to delivery "1"; otherwise it is sent only when
			// isAddressChanged sees a difference.
			case 5:
				if (data != null && data.getExtras() != null) {
					Bundle b = data.getExtras();
					if (b.getSerializable("addr") != null) {
						ReceiptAddress addr_bak = (ReceiptAddress) b
								.getSerializable("addr");
						if (orderForm.getDeliveryType().equals("0")) {
							requestAddressUpdate(addr_bak, "1");
						} else if (isAddressChanged(addr_bak)) {
							requestAddressUpdate(addr_bak, "1");
						}
					}
				}
				break;
			// Pick-up address pick. The consignee and phone are replaced with the member's real
			// name and mobile before comparing.
			case 6:
				if (data != null && data.getExtras() != null) {
					Bundle b = data.getExtras();
					if (b.getSerializable("addr") != null) {
						ReceiptAddress addr_bak = (ReceiptAddress) b
								.getSerializable("addr");
						User user = DatabaseHelper.getInstance(this)
								.getUserByStatus("1");
						addr_bak.setConsignee(user.getFactName());
						addr_bak.setPhone(user.getMobile());
						// An order currently on delivery (type "1") always switches to "0". An
						// order already on pick-up with the same store, name and phone sends
						// nothing.
						if (orderForm.getDeliveryType().equals("1")) {
							requestAddressUpdate(addr_bak, "0");
						} else if (isAddressChanged(addr_bak)) {
							requestAddressUpdate(addr_bak, "0");
						}
					}
				}
				break;
			}
		}
		// Reads "allinpay_pay_res" from the SDK's "result" JSON. A parse failure leaves the string
		// empty, which leads to the payment-failed message ("支付失败！").
		if (resultCode == RESULT_CANCELED) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				// 支付返回结果
				String payresultString = "";
				try {
					JSONObject payresult = new JSONObject(
							bundle.getString("result"));
					payresultString = payresult
							.getString("allinpay_pay_res");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only the exact value "allinpay_pay_success" counts as paid. It sets flag and
				// fetches the detail list again, without the network check used elsewhere.
				if (payresultString != null
						&& payresultString.equals("allinpay_pay_success")) {
					flag = true;
					// 取得会员账号
					User user = DatabaseHelper.getInstance(this)
							.getUserByStatus("1");
					Map<String, Object> paramData = new HashMap<String, Object>();
					paramData.put("memberId", user.getMemberId());
					paramData.put("memberName", user.getMemberName());
					paramData.put("password", user.getPassword());
					paramData.put("orderFormId", orderFormId);
					new ReceiptLoadTask<EcbReceipt>(paramData, handler, 272,
							this, "正在加载中...", false, true, EcbReceipt.class,
							new String[] { "code" },"phone/getUserOrderDetailList.jspx")
							.execute("getUserOrderFormDetail");
				} else {
					showMessage("支付失败！");
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * With flag set, the caller receives RESULT_OK and an empty intent; otherwise the activity's
	 * default result is left in place.
	 */
	@Override
	public void onBackPressed() {
		if (flag) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
		super.onBackPressed();
	}

	/**
	 * Dispatches on view id. Note that btn_edit is the comment button and btn_topright is the
	 * edit-detail button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		// The address dialog lists menuList as last built by refreshOrderView. refreshOrderView
		// makes the row unclickable for paid orders.
		case R.id.addr_modify:
			AlertDialog myDialog2 = new AlertDialog.Builder(
					UserOrderDetailActivity.this).create();
			DialogHelper.showListDialog(myDialog2, "请选择收货地址", menuList,
					UserOrderDetailActivity.this,  new OrderDetailAddressItemClickListener(UserOrderDetailActivity.this, myDialog2));
			break;
		// Sends details under two keys, which the edit screen receives separately. Its result
		// comes back as request code 4.
		case R.id.btn_topright:
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.order.EDITORDERDETAIL");
			intent.putExtra("orderDetails", (Serializable) details);
			intent.putExtra("backOrderDetails", (Serializable) details);
			intent.putExtra("orderForm", orderForm);
			startActivityForResult(intent, 4);
			break;
		// Two-button confirmation: "已收货" (received) runs the confirm listener and "未收货" (not
		// received) dismisses.
		case R.id.order_confirm_receipt:
			AlertDialog myDialog3 = new AlertDialog.Builder(
					UserOrderDetailActivity.this).create();
			DialogHelper.showLabeledTwoButtonDialog(myDialog3,
					UserOrderDetailActivity.this, "提示", "你确定已收到商品吗？",
					new OrderDetailConfirmReceiptListener(UserOrderDetailActivity.this, myDialog3), "已收货",
					new OrderDetailDismissClickListener(UserOrderDetailActivity.this, myDialog3), "未收货");
			break;
		// Trace screen only displays data, so no result is requested.
		case R.id.btn_trace:
			Intent intent2 = new Intent();
			intent2.setAction("com.solnobex.importedGoods.activity.order.ORDERTRACE");
			intent2.putExtra("orderForm", orderForm);
			startActivity(intent2);
			break;
		// The chosen company comes back under request code 3, together with this order number.
		case R.id.btn_third_pay:
			Intent intent3 = new Intent();
			intent3.setAction("com.solnobex.importedGoods.activity.payment.SELECTTHIRDPAYCOMPANY");
			intent3.putExtra("orderNo", orderForm.getOrderNo());
			startActivityForResult(intent3, 3);
			break;
		case R.id.btn_cancel:
			AlertDialog myDialog5 = new AlertDialog.Builder(
					UserOrderDetailActivity.this).create();
			DialogHelper.showLabeledTwoButtonDialog(myDialog5,
					UserOrderDetailActivity.this, "提示", "你确定取消订单吗？",
					new DeleteOrderClickListener(UserOrderDetailActivity.this, myDialog5), "确定",
					new OrderDetailCancelClickListener(UserOrderDetailActivity.this, myDialog5), "返回");
			break;
		// Refund screen result comes back under request code 2.
		case R.id.btn_refund:
			Intent intent2_4 = new Intent();
			intent2_4.setAction("com.solnobex.importedGoods.activity.order.USERORDERREFUND");
			intent2_4.putExtra("orderForm", orderForm);
			startActivityForResult(intent2_4, 2);
			break;
		// Comment screen result comes back under request code 1.
		case R.id.btn_edit:
			Intent intent3_4 = new Intent();
			intent3_4.setAction("com.solnobex.importedGoods.activity.order.ORDERCOMMENT");
			intent3_4.putExtra("orderForm", orderForm);
			intent3_4.putExtra("details", (Serializable) details);
			startActivityForResult(intent3_4, 1);
			break;
		// Showing the QR sets flag, so leaving afterwards reports RESULT_OK.
		case R.id.order_qr_code:
			flag = true;
			AlertDialog myDialog5_4 = new AlertDialog.Builder(
					UserOrderDetailActivity.this).create();
			DialogHelper.showQrCodeDialog(myDialog5_4, orderForm.getOrderNo(),
					UserOrderDetailActivity.this);
			break;
		}
	}

	/**
	 * Binds every view and click listener, fills the list, starts the first detail request, then
	 * installs a pull-to-refresh listener and posts a scroll-to-top to run once the view is laid
	 * out.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_order_detail);
		super.onCreate(savedInstanceState);
		app = (CommonData) getApplication();

		// May be null if the intent lacks the extra; it is then sent as-is in requests.
		orderFormId = getIntent().getStringExtra("orderFormId");
		orderNoText = (TextView) findViewById(R.id.order_detail_no);
		orderTypeText = (TextView) findViewById(R.id.order_detail_type);
		orderAmountText = (TextView) findViewById(R.id.order_detail_amount);
		orderTimeText = (TextView) findViewById(R.id.order_detail_time);
		orderStatusText = (TextView) findViewById(R.id.order_detail_status);
		payCompanyText = (TextView) findViewById(R.id.order_detail_pay_company);
		remarkText = (TextView) findViewById(R.id.order_desc);
		deliveryTypeText = (TextView) findViewById(R.id.order_detail_site_pick);
		productTotalText = (TextView) findViewById(R.id.product_amount_total);
		payStateText = (TextView) findViewById(R.id.order_detail_pay_state);
		payDateText = (TextView) findViewById(R.id.order_detail_pay_date);
		transFeeText = (TextView) findViewById(R.id.order_detail_trans_fee);
		taxText = (TextView) findViewById(R.id.order_detail_tax);

		consigneeText = (TextView) findViewById(R.id.address_people);
		phoneText = (TextView) findViewById(R.id.address_tel);
		addressText = (TextView) findViewById(R.id.address_text);
		qrCodeImage = (EcbImageView) findViewById(R.id.order_qr_code);
		qrCodeImage.setOnClickListener(this);
		supplierText = (TextView) findViewById(R.id.order_detail_supplier);
		payFlowNumText = (TextView) findViewById(R.id.order_detail_pay_flow);
		wlCompanyText = (TextView) findViewById(R.id.order_detail_wl);
		payDateLayout = (LinearLayout) findViewById(R.id.order_pay_date_layout);
		orderInfoLayout = (LinearLayout) findViewById(R.id.order_info_layout);
		taxLayout = (LinearLayout) findViewById(R.id.order_tax_layout);
		payFlowLayout = (LinearLayout) findViewById(R.id.order_pay_flow_layout);
		traceButton = (Button) findViewById(R.id.btn_trace);
		traceButton.setOnClickListener(this);
		confirmReceiptButton = (Button) findViewById(R.id.order_confirm_receipt);
		confirmReceiptButton.setOnClickListener(this);
		commentButton = (Button) findViewById(R.id.btn_edit);
		commentButton.setOnClickListener(this);
		cancelOrderButton = (Button) findViewById(R.id.btn_cancel);
		cancelOrderButton.setOnClickListener(this);
		thirdPayButton = (Button) findViewById(R.id.btn_third_pay);
		thirdPayButton.setOnClickListener(this);
		refundButton = (Button) findViewById(R.id.btn_refund);
		refundButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		editDetailButton = (Button) findViewById(R.id.btn_topright);
		editDetailButton.setOnClickListener(this);
		addressLayout = (RelativeLayout) findViewById(R.id.addr_modify);
		addressLayout.setOnClickListener(this);

		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.order_detail_scrollview);
		detailList = (ListViewForScrollView) findViewById(R.id.order_detail_list);
		payBannerImage = (EcbImageView) findViewById(R.id.order_pay_banner1);

		// 填充列表
		detailAdapter = new OrderFormDetailItem(this, details);
		// Items open through OrderDetailProductItemClickListener.
		detailList.setAdapter(detailAdapter);
		detailList.setOnItemClickListener(new OrderDetailProductItemClickListener(this));

		// When offline, only a dialog appears and nothing is loaded on start.
		if (!NetworkStatus.isNetworkAvailable(UserOrderDetailActivity.this)) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!",
					UserOrderDetailActivity.this);
		} else {
			// 取得会员账号
			User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
			Map<String, Object> paramData = new HashMap<String, Object>();
			paramData.put("memberId", user.getMemberId());
			paramData.put("memberName", user.getMemberName());
			paramData.put("password", user.getPassword());
			paramData.put("orderFormId", orderFormId);
			// The reply arrives on handler with code 272, as with every later detail re-fetch.
			new ReceiptLoadTask<EcbReceipt>(paramData, handler, 272, this,
					"正在加载中...", true, true, EcbReceipt.class,
					new String[] { "code" },"phone/getUserOrderDetailList.jspx")
					.execute("getUserOrderFormDetail");
		}

		// 设置下拉刷新监听器
		refreshLayout
				.setOnRefreshListener(new OrderDetailRefreshListener(UserOrderDetailActivity.this));

		// 获取可刷新的View
		scrollView = refreshLayout.getRefreshableView();
		// 设置滚动条在最顶端
		refreshLayout.post(new ScrollToTopRunnable(UserOrderDetailActivity.this));
	}
}
