/*
 * One page of the payment list, showing payments filtered by a pay-state number kept in the
 * fragment's arguments. lazyLoad fetches the list while the page is visible, sending that filter
 * with the stored user's credentials through ReceiptLoadTask; the reply arrives on the handler,
 * and the adapter reads orderPaymentList. A chooser result with request code 3 triggers a request
 * for the chosen company's pay data, startAllinpayPay hands that data to the Allinpay SDK, and a
 * reported success reloads the list.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allinpay.appayassistex.APPayAssistEx;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.OrderPayment;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.BaseViewPagerFragment;
import com.solnobex.importedGoods.utils.CommonControls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public  class UserOrderPaymentFragment extends BaseViewPagerFragment  {
	/**
	 * orderPaymentList lives as long as the fragment and is handed to each new adapter, so the
	 * loaded data outlasts a rebuilt view.
	 */
	UserOrderPaymentItem adapter;
	List<OrderPayment> orderPaymentList = new ArrayList<OrderPayment>();
	PullToRefreshListView orderListView;
	TextView emptyText;
	/**
	 * Inflated only on the first onCreateView and reused afterwards, together with emptyText and
	 * orderListView.
	 */
	private View view;
	@SuppressLint("HandlerLeak")
	private Handler handler = new UserOrderPaymentHandler(this);
	/**
	 * 0 or 1 as set by the list activity; sent to the server as the paystate parameter.
	 */
	private  int payStateFilter;
	
	final void startAllinpayPay(JSONObject payInfo) {
		APPayAssistEx.startPay(this.getActivity(), payInfo.toString(), "00");
	}
	
	/**
	 * Does nothing when no user has status "1" or its member id is not effective; only a missing
	 * network is reported, by a dialog.
	 */
	final void loadPaymentList() {
		User user = DatabaseHelper.getInstance(getActivity()).getUserByStatus(
				"1");
		if (user != null) {
			if (Validator.isEffective(user.getMemberId())) {
				if (! NetworkStatus.isNetworkAvailable(getActivity())) {
					CommonControls.showDialog("提示","网络不通，请检查网络!",getActivity());
				} else {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("memberId", user.getMemberId());
					paramsMap.put("memberName", user.getMemberName());
					paramsMap.put("password", user.getPassword());
					paramsMap.put("paystate", String.valueOf(payStateFilter));
					   new ReceiptLoadTask<EcbReceipt>(paramsMap, handler,
					   256, getActivity(),
					   null, true, true, EcbReceipt.class,
					   new String[] { "code" },
					   "phone/getOrderPaymentListReceipt.jspx")
					   .execute("getUserPaymentList");
				}
			}
		}
	}
	
	public void showMessage(String msg) {
		new AlertDialog.Builder(getActivity()).setMessage(msg)
				.setPositiveButton("确定", null).show();
	}

	public UserOrderPaymentFragment() {
	}

	public UserOrderPaymentFragment(int payStateFilter) {
		this.payStateFilter = payStateFilter;
		// The arguments come back to the fragment that the system re-creates through the empty
		// constructor.
		Bundle arguments = new Bundle();
		arguments.putInt("payStateFilter", payStateFilter);
		setArguments(arguments);
	}
	@Override
	protected void lazyLoad() {
		// A page that is not visible skips the request.
		if (! isVisible) return;
		loadPaymentList();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode == 3) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					// Both the company name and the order number must be effective; otherwise the
					// chooser result is dropped, and unknown company names fall to default.
					if (Validator.isEffective(bundle.getString("payCompany")) && Validator.isEffective(bundle.getString("orderNo"))) {
						switch (bundle.getString("payCompany")) {
						case "通联支付":
							if (! NetworkStatus.isNetworkAvailable(getActivity())) {
								CommonControls.showDialog("提示","网络不通，请检查网络!",getActivity());
							} else {
								User user = DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
								Map<String, String> paramsMap = new HashMap<>();
								paramsMap.put("memberId", user.getMemberId());
								paramsMap.put("memberName", user.getMemberName());
								paramsMap.put("password", user.getPassword());
								paramsMap.put("orderNo", bundle.getString("orderNo"));
								paramsMap.put("companyName", bundle.getString("payCompany"));
								Map<String, String> paramsMap2 = new HashMap<>();
								paramsMap2.put("position", bundle.getString("position"));
								new ReceiptLoadTask<EcbReceipt>(paramsMap,paramsMap2, handler,
										272, getActivity(), null, true, true,
										EcbReceipt.class, new String[] { "code" },
										"phone/getThirdPayCOPinfo2.jspx").execute("getThirdPayCOPinfo2");
								
							}
							break;
						case "易票联支付":
							if (! NetworkStatus.isNetworkAvailable(getActivity())) {
								CommonControls.showDialog("提示","网络不通，请检查网络!",getActivity());
							} else {
								User user = DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
								Map<String, String> paramsMap = new HashMap<>();
								paramsMap.put("memberId", user.getMemberId());
								paramsMap.put("memberName", user.getMemberName());
								paramsMap.put("password", user.getPassword());
								paramsMap.put("orderNo", bundle.getString("orderNo"));
								paramsMap.put("companyName", bundle.getString("payCompany"));
								Map<String, String> paramsMap2 = new HashMap<>();
								paramsMap2.put("position", bundle.getString("position"));
								new ReceiptLoadTask<EcbReceipt>(paramsMap,paramsMap2, handler,
										304, getActivity(), null, true, true,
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
			if(requestCode == 0 || requestCode == 2) {
				loadPaymentList();
			}
			
		}
		// Cancelled results reach this fragment when UserOrderPaymentListActivity forwards them to
		// the current page. For example, {"allinpay_pay_res":"allinpay_pay_success"} in "result"
		// reloads the list, while any other value, a missing key or text that is not JSON shows
		// the failure dialog.
		if (resultCode == Activity.RESULT_CANCELED) {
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
	            	loadPaymentList();
			    } else {	//支付失败
			    	showMessage("支付失败！");
			    }
			}
	    }
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Read on every view creation, so the filter also holds for a fragment the system rebuilt
		// through the empty constructor.
		payStateFilter = getArguments().getInt("payStateFilter");
		if (view == null) {
			view = inflater.inflate(R.layout.pageuserorderlist,
					container, false);
			emptyText = (TextView) view.findViewById(R.id.emptytext);
			orderListView = (PullToRefreshListView) view.findViewById(R.id.orderlist);
		}
		// A new adapter is set each time over the same list, and both listeners are given this
		// fragment.
		ListView orderItemsList = orderListView.getRefreshableView();
		adapter = new UserOrderPaymentItem(this.getActivity(), this,
				orderPaymentList);
		orderItemsList.setAdapter(adapter);
		orderItemsList.setOnItemClickListener(new UserOrderPaymentItemClickListener(this));
		orderListView.setOnRefreshListener(new UserOrderPaymentRefreshListener(this));
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	@Override
	public void onDestroyView() {
		// Detaches the cached view from its parent so the next onCreateView can attach it again.
		super.onDestroyView();
		((ViewGroup) view.getParent()).removeView(view);
	}
}
