/*
 * Order confirmation screen: it receives a serializable list of OrderFormConfirm plus a total tax
 * string through its Intent, shows them in a grouped list with every group expanded, and lets the
 * user pick a delivery address, change one order's delivery method and submit. onCreate loads the
 * user with status "1" and that user's default address, then posts message 256 to
 * OrderConfirmHandler. refreshOrderView redraws the header and asks for freight through
 * ReceiptLoadTask, whose reply arrives as message 272, or posts 288 when there is nothing to
 * price. onActivityResult updates the shared address and orderForms from the address and delivery
 * screens and posts 256 again; buildOrderJson and validateOrder read the same fields.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.OrderFormConfirm;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.ExpandableListviewForScrollView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonShoppingOrderConfirmActivity extends Activity implements View.OnClickListener {

	/**
	 * Application object; supplies freight JSON, default address, self-pickup checks and cart
	 * counts.
	 */
	CommonData app;
	/**
	 * Shared express-delivery address, null until a default address is found or one is picked; it
	 * is copied into every order form that is not self-pickup.
	 */
	ReceiptAddress address = null;
	/**
	 * Logged-in user read from DatabaseHelper by status "1"; it is reloaded on each refresh and
	 * after a delivery-method change.
	 */
	User user = null;
	/**
	 * Raw tax string from the Intent; it is formatted with the CNY sign on every refresh.
	 */
	String totalTax;

	OrderFormAdapter orderAdapter;
	/**
	 * The same list instance handed to OrderFormAdapter, so address, delivery-method and fee
	 * changes made here act on the adapter's data.
	 */
	List<OrderFormConfirm> orderForms;
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderConfirmHandler(this);
	private Toast toast;

	private Button submitButton;
	private Button backButton;
	private PullToRefreshScrollView pullRefreshView;
	private LinearLayout bottomBar;

	private RelativeLayout addressSelectLayout;

	private TextView addressView;
	private TextView phoneView;
	private TextView consigneeView;
	TextView totalPriceView;
	private TextView totalTaxView;
	private TextView noAddressView;
	private RelativeLayout addressInfoLayout;
	private TextView cartCountView;

	private EcbImageView addressIcon;
	TextView freightView;
	private ExpandableListviewForScrollView groupListView;
	private ScrollView refreshableScrollView;

	/**
	 * Reuses a single Toast so that a new message replaces the text of the one on screen instead
	 * of queueing another.
	 */
	final void showToast(String text){
		if(toast == null){
			toast = Toast.makeText(CommonShoppingOrderConfirmActivity.this, text, Toast.LENGTH_LONG);
		}else{
			toast.setText(text);
		}
		toast.show();
	}

	/**
	 * Builds one JSON object per order form with buyer, delivery, price and seller fields plus a
	 * "detail" array with one entry per cart line. Self-pickup forms send deliveryType "0" and
	 * take the consignee and phone from the user and the address from the form's own receipt
	 * address; express forms send "1" and use the shared address and the address text on screen.
	 */
	final JSONArray buildOrderJson(List<OrderFormConfirm> orderForms){
		JSONArray array = new JSONArray();
		JSONObject orderForm = null;
		JSONObject cart = null;
		for (OrderFormConfirm orderFormConfirm : orderForms) {
			orderForm = new JSONObject();
			orderForm.put("hasTax", orderFormConfirm.getHasTax());
			orderForm.put("cartIds", orderFormConfirm.getCartIds());//订单中购物车id组成的字符串
			orderForm.put("purchaser", user.getMemberName());//购买人
			orderForm.put("deliveryType", orderFormConfirm.isBySelf() ? "0" : "1");//配送方式
			orderForm.put("consignee", (orderFormConfirm.isBySelf() ? user.getFactName() : address.getConsignee()));//收货人
			// For self-pickup the address is province, then city if effective, then street:
			// province "P", blank city and street "S" give "PS".
			orderForm.put("liveAddress", (orderFormConfirm.isBySelf() ? orderFormConfirm.getReceiptAddress().getProvince()+(Validator.isEffective(orderFormConfirm.getReceiptAddress().getCity()) ?orderFormConfirm.getReceiptAddress().getCity() : "")+orderFormConfirm.getReceiptAddress().getLiveAddress() : addressView.getText().toString()));//收货地址
			// The zip code is empty for self-pickup and for an address whose zip code is not
			// effective.
			if(orderFormConfirm.isBySelf()){
				orderForm.put("zipCode", "");//邮编
			}else{
				if(Validator.isEffective(address.getZipCode())){
					orderForm.put("zipCode", address.getZipCode());
				}else{
					orderForm.put("zipCode", "");
				}
			}//邮编
			orderForm.put("phone", (orderFormConfirm.isBySelf() ? user.getMobile() : address.getPhone()));//电话
			orderForm.put("productTotalPrice", orderFormConfirm.getTotalPrice());
			orderForm.put("transFee", orderFormConfirm.getTransFee());//运费小计
			orderForm.put("sellerId", orderFormConfirm.getSupplierId());
			JSONArray array2 = new JSONArray();
			for (ShoppingCart item : orderFormConfirm.getCarts()) {
				cart = new JSONObject();
				cart.put("productId", item.getProductId());
				cart.put("productNo", item.getProductNo());
				cart.put("productName", item.getProductName());
				cart.put("spec", item.getSpec());
				// Both price and websitePrice come from the same item price passed through
				// changePriceFormat; totalPrice is the cart total as stored.
				cart.put("price", StringUtil.changePriceFormat(item.getPrice()));
				cart.put("number", item.getQty());
				cart.put("websitePrice", StringUtil.changePriceFormat(item.getPrice()));
				cart.put("totalPrice", item.getTotal());
				cart.put("cartId", item.getId());
				array2.add(cart);
			}
			orderForm.put("detail", array2);
			array.add(orderForm);
		}
		return array;
	}

	/**
	 * Returns an empty string when the order may be submitted, otherwise the message of the first
	 * failed check. The checks are skipped entirely when every form is self-pickup; after that
	 * they run in order: address present, total freight above zero, then consignee, phone and
	 * address text on screen not blank.
	 */
	final String validateOrder(){
		String errorMsg = "";
		if(app.isAllBySelf(orderForms)){
			return "";
		}
		if(address == null){
			errorMsg = "请填写地址后再提交订单！";
		}else if(Double.valueOf(app.getTotalTranFee(orderForms)).doubleValue() <= 0){
			errorMsg = "你选择了快递配送方式，运费不能为0.00元，请向下滑动页面刷新运费信息！";
		}else if(!Validator.isEffective(consigneeView.getText().toString())){
			errorMsg = "收货人不能为空!";
		}else if(!Validator.isEffective(phoneView.getText().toString())){
			errorMsg = "联系电话不能为空!";
		}else if(!Validator.isEffective(addressView.getText().toString())){
			errorMsg = "收货地址不能为空!";
		}
		return errorMsg;
	}

	/**
	 * Redraws the header from the current state, then requests freight; a pull-to-refresh and the
	 * messages posted to the handler both rely on it ending the refresh animation.
	 */
	final void refreshOrderView(){
		user = DatabaseHelper.getInstance(CommonShoppingOrderConfirmActivity.this).getUserByStatus("1");
		totalTaxView.setText(StringUtil.getCurrSign("CNY") + StringUtil.changePriceFormat(totalTax));
		addressSelectLayout.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		// No address, or one with a blank street: show the "no address" prompt and hide the
		// consignee block.
		if(address == null || !Validator.isEffective(address.getLiveAddress())){
			addressIcon.setVisibility(View.VISIBLE);
			noAddressView.setVisibility(View.VISIBLE);
			addressInfoLayout.setVisibility(View.GONE);
		}else{
			noAddressView.setVisibility(View.GONE);
			addressInfoLayout.setVisibility(View.VISIBLE);
			consigneeView.setText(address.getConsignee());
			phoneView.setText(address.getPhone());
			// Blank province or city parts are skipped: province "A", city "B" and street "C" give
			// "ABC".
			addressView.setText((Validator.isEffective(address.getProvince()) ? address.getProvince() : "") + (Validator.isEffective(address.getCity()) ? address.getCity() : "") + address.getLiveAddress());
			addressIcon.setVisibility(View.VISIBLE);
		}
		cartCountView.setText(app.getCartsSeletedItemCount()+"");
		Map<String, String> params = null;
		// When offline, only a dialog is shown and no freight request is made, but the refresh
		// animation below is still ended.
		if(!NetworkStatus.isNetworkAvailable(CommonShoppingOrderConfirmActivity.this)){
			CommonControls.showDialog("提示", "网络不通，请检查网络!", CommonShoppingOrderConfirmActivity.this);
		}else{
			// With a usable address, every express form gets it first so the freight JSON built
			// next includes it; the province parameter falls back to the city when the province is
			// blank.
			if(address != null && Validator.isEffective(address.getLiveAddress())){
				for (OrderFormConfirm orderForm : orderForms) {
					if(!orderForm.isBySelf()){
						orderForm.setReceiptAddress(address);
					}
				}
				params = new HashMap<String, String>();
				params.put("jsonStr", app.getFreightJsonStr(orderForms));
				params.put("memberId", user.getMemberId());
				params.put("memberName", user.getMemberName());
				params.put("password", user.getPassword());
				params.put("province", Validator.isEffective(address.getProvince()) ? address.getProvince() : address.getCity());
				// The result is delivered to the handler as message 272.
				new ReceiptLoadTask<EcbReceipt>(params,handler,272,CommonShoppingOrderConfirmActivity.this,null,true,true,EcbReceipt.class,new String[]{"code"},"phone/getFreightList2.jspx").execute("getFreigthList");
			}else if(Validator.isEffective(app.getFreightJsonStr2(orderForms))){
				params = new HashMap<String, String>();
				params.put("jsonStr", app.getFreightJsonStr2(orderForms));
				params.put("memberId", user.getMemberId());
				params.put("memberName", user.getMemberName());
				params.put("password", user.getPassword());
				params.put("province", "广东省");
				new ReceiptLoadTask<EcbReceipt>(params,handler,272,CommonShoppingOrderConfirmActivity.this,null,true,true,EcbReceipt.class,new String[]{"code"},"phone/getFreightList2.jspx").execute("getFreigthList");
			}else{
				// Nothing to price: message 288 is posted directly and no network request is made.
				handler.sendEmptyMessage(288);
			}
		}
		// Ends the pull-to-refresh animation when this refresh was started by a pull.
		if(pullRefreshView.isRefreshing()){
			pullRefreshView.onRefreshComplete();
		}
	}

	/**
	 * Expands each group so that every order form's items are visible; the group count comes from
	 * the list view after the adapter is set.
	 */
	private void expandAllGroups(){
		int count = groupListView.getCount();
		for(int i = 0; i < count; i++){
			groupListView.expandGroup(i);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, leaving all state unchanged.
		if(resultCode == Activity.RESULT_OK){//-1
			// Request code 0 comes from the address manager: a returned "addr" replaces the shared
			// address and is applied to every express form. Message 256 is posted even if nothing
			// came back.
			if(requestCode == 0){//地址选择返回
				if(data != null && data.getExtras() != null){
					Bundle bundle = data.getExtras();
					if(bundle.getSerializable("addr") != null){
						ReceiptAddress addr = (ReceiptAddress)bundle.getSerializable("addr");
						if(addr != null){
							address = addr;
							for (OrderFormConfirm orderForm : orderForms) {
								if(!orderForm.isBySelf()){
									orderForm.setReceiptAddress(address);
								}
							}
						}
					}
				}
				handler.sendEmptyMessage(256);
			}else if(requestCode == 1){//配送方式更改返回
				if(data != null && data.getExtras() != null){
					Bundle bundle = data.getExtras();
					orderForms.get(bundle.getInt("position")).setBySelf(bundle.getBoolean("isBySelf"));
					if(bundle.getBoolean("isBySelf")){
						orderForms.get(bundle.getInt("position")).setTransFee("0.00");
					}
					if(bundle.getSerializable("addr") != null){
						orderForms.get(bundle.getInt("position")).setReceiptAddress((ReceiptAddress)bundle.getSerializable("addr"));
					}
					user = DatabaseHelper.getInstance(CommonShoppingOrderConfirmActivity.this).getUserByStatus("1");
					// The default address is loaded here only when no address has been chosen yet,
					// so a picked address is not overwritten.
					if(user != null && Validator.isEffective(user.getMemberId()) && address == null){
						address = app.getDefaultAddress(user.getMemberId(),CommonShoppingOrderConfirmActivity.this);//获取该会员默认收货地址
					}
					Map<String, String> params = new HashMap<String, String>();
					// When every form is self-pickup, freight is still requested, using the
					// address's province or city, or the fixed province name when there is no
					// usable address.
					if(app.isAllBySelf(orderForms)){
						if(address != null && Validator.isEffective(address.getLiveAddress())){
							params.put("province", Validator.isEffective(address.getProvince()) ? address.getProvince() : address.getCity());
						}else{
							params.put("province", "广东省");
						}
						params.put("jsonStr", app.getFreightJsonStr(orderForms));
						params.put("memberId", user.getMemberId());
						params.put("memberName", user.getMemberName());
						params.put("password", user.getPassword());
						new ReceiptLoadTask<EcbReceipt>(params,handler,272,CommonShoppingOrderConfirmActivity.this,null,true,true,EcbReceipt.class,new String[]{"code"},"phone/getFreightList2.jspx").execute("getFreigthList");
					}else{
						// With mixed methods, freight is requested only when there is a usable
						// address; otherwise the changed form's fee is set to "0.00", which later
						// fails validateOrder's freight check.
						if(address != null && Validator.isEffective(address.getLiveAddress())){
							params.put("province", Validator.isEffective(address.getProvince()) ? address.getProvince() : address.getCity());
							params.put("jsonStr", app.getFreightJsonStr(orderForms));
							params.put("memberId", user.getMemberId());
							params.put("memberName", user.getMemberName());
							params.put("password", user.getPassword());
							new ReceiptLoadTask<EcbReceipt>(params,handler,272,CommonShoppingOrderConfirmActivity.this,null,true,true,EcbReceipt.class,new String[]{"code"},"phone/getFreightList2.jspx").execute("getFreigthList");
						}else{
							orderForms.get(bundle.getInt("position")).setTransFee("0.00");
						}
					}
					handler.sendEmptyMessage(256);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK with an empty Intent is set before finishing, so the calling screen's
		// onActivityResult sees a successful return.
		setResult(Activity.RESULT_OK, new Intent());
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delieverAddrSelect:
			Intent reqIntent = new Intent();
			reqIntent.setAction("com.solnobex.importedGoods.activity.user.CONTRACTADDRESS");//地址管理界面
			reqIntent.putExtra("step", "0");//标记地址在订单中被选择
			// Passes the current address id, or "0" when there is none.
			reqIntent.putExtra("a_id", (address != null && address.getId() != null) ? address.getId() : "0");
			reqIntent.putExtra("memberId", user.getMemberId());
			// Request code 0 routes the reply to the address branch of onActivityResult.
			startActivityForResult(reqIntent, 0);
			break;
		case R.id.addressListClose:
			onBackPressed();
			break;
		case R.id.submitOrder:
			final AlertDialog dialog = new AlertDialog.Builder(CommonShoppingOrderConfirmActivity.this).create();
			// Nothing is submitted here: OrderSubmitClickListener runs only if the user confirms,
			// and DialogDismissListener handles cancel; both get the dialog so they can close it.
			DialogHelper.showLabeledTwoButtonDialog(dialog, CommonShoppingOrderConfirmActivity.this, "提示", "你确定提交订单吗？", new OrderSubmitClickListener(this,dialog), "提交", new DialogDismissListener(this,dialog), "取消");
			break;
		case R.id.order_list_more:
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.order.SHOPPINGORDERLIST");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.common_shopping_order);
		super.onCreate(savedInstanceState);
		// The Intent must carry orderFormConfirmList: the adapter and every loop over orderForms
		// use it without a null check.
		totalTax = getIntent().getStringExtra("totalTax");
		orderForms = (List<OrderFormConfirm>) getIntent().getSerializableExtra("orderFormConfirmList");
		app = ((CommonData)CommonShoppingOrderConfirmActivity.this.getApplication());
		pullRefreshView = (PullToRefreshScrollView)findViewById(R.id.common_shopping_order);

		addressSelectLayout = (RelativeLayout)findViewById(R.id.delieverAddrSelect);
		addressSelectLayout.setOnClickListener(this);
		addressInfoLayout = (RelativeLayout)findViewById(R.id.layout_addr_info);
		bottomBar = (LinearLayout)findViewById(R.id.district_state_bar);
		noAddressView = (TextView)findViewById(R.id.addr_confrim_tip);
		consigneeView = (TextView)findViewById(R.id.receiptorName);
		phoneView = (TextView)findViewById(R.id.receiptorTelephone);
		addressView = (TextView)findViewById(R.id.receiptorAddress);
		totalTaxView = (TextView)findViewById(R.id.total_tax_currency_view);
		cartCountView = (TextView)findViewById(R.id.carted_commodity_count);
		totalPriceView = (TextView)findViewById(R.id.info_price_view);
		freightView = (TextView)findViewById(R.id.freight_view);
		addressIcon = (EcbImageView)findViewById(R.id.delieverAddr);
		//列表开始...
		groupListView = (ExpandableListviewForScrollView)findViewById(R.id.contentList);
		groupListView.setGroupIndicator(null);//去掉左侧默认的小箭头
		orderAdapter = new OrderFormAdapter(CommonShoppingOrderConfirmActivity.this,orderForms);
		groupListView.setAdapter(orderAdapter);
		// Runs after setAdapter so that getCount reflects the order forms.
		expandAllGroups();
		//列表结束...
		submitButton = (Button)findViewById(R.id.submitOrder);
		submitButton.setOnClickListener(this);
		backButton = (Button)findViewById(R.id.addressListClose);
		backButton.setOnClickListener(this);
		findViewById(R.id.order_list_more).setOnClickListener(this);
		//获取该会员默认收货地址
		user = DatabaseHelper.getInstance(CommonShoppingOrderConfirmActivity.this).getUserByStatus("1");
		if(user != null && Validator.isEffective(user.getMemberId())){
			address = app.getDefaultAddress(user.getMemberId(),CommonShoppingOrderConfirmActivity.this);//获取该会员默认收货地址
		}
		// The first render is posted through the handler rather than run inline in onCreate.
		handler.sendEmptyMessage(256);
		pullRefreshView.setOnRefreshListener(new OrderConfirmRefreshListener(this));
		refreshableScrollView = pullRefreshView.getRefreshableView();
	}

	@Override
	protected void onDestroy() {
		// Cancels the shared toast so it does not stay on screen after the activity is gone.
		if(toast != null){
			toast.cancel();
		}
		super.onDestroy();
	}
}
