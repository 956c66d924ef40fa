/*
 * Fragment page listing the signed-in user's shopping orders for one tab, optionally narrowed to
 * an org code. When the page becomes visible, lazyLoad sends the user's credentials to the
 * order-list service, and the reply reaches the shared handler under 256. The list, adapter and
 * handler are shared with the item adapter and listeners built in onCreateView. Activity results
 * with request code 0 reload the list. Request code 3 asks for payment data under 320 or 288,
 * depending on the pay company. A result carrying allinpay_pay_success also reloads the list.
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
import com.solnobex.importedGoods.domain.OrderForm;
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

public class UserShoppingOrderFragment extends BaseViewPagerFragment{

	/**
	 * Kept across view re-creation so onCreateView reuses the inflated layout instead of inflating
	 * it again.
	 */
	private View view;
	PullToRefreshListView refreshList;
	TextView emptyView;
	UserShoppingOrderFormItem adapter;
	/**
	 * The same list instance goes to every adapter built in onCreateView, so its contents outlive
	 * the view.
	 */
	List<OrderForm> list = new ArrayList<>();
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderFragmentHandler(this);
	String orgCode;
	int tabIndex;
	
	/**
	 * Passes the order as its JSON text to the payment SDK together with the fixed string "00".
	 */
	final void startPay(JSONObject order){
		APPayAssistEx.startPay(getActivity(), order.toString(), "00");
	}
	
	/**
	 * Plain alert whose single button has no listener, so a tap only closes it.
	 */
	public void showMessage(String text) {
		new AlertDialog.Builder(getActivity()).setMessage(text)
				.setPositiveButton("确定", null).show();
	}
	
	/**
	 * Used when the system re-creates the fragment; onCreateView then restores orgCode and
	 * tabIndex from the arguments.
	 */
	public UserShoppingOrderFragment(){
	}

	public UserShoppingOrderFragment(String code, int tab){
		orgCode = code;
		tabIndex = tab;
		// The arguments come back to the fragment that the system re-creates through the empty
		// constructor.
		Bundle arguments = new Bundle();
		arguments.putString("orgCode", code);
		arguments.putInt("tabIndex", tab);
		setArguments(arguments);
	}
	
	@Override
	protected void lazyLoad() {
		// Stops here unless the base class marks this page as visible.
		if(!isVisible) return;
		User u = DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
		// Without a signed-in user, or with one whose member id is not effective, nothing is
		// requested and the list stays as it is.
		if(u == null || !Validator.isEffective(u.getMemberId())) return;
		if (!NetworkStatus.isNetworkAvailable(getActivity())) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!", getActivity());
		}else{
			Map<String , String> params =new HashMap<>();
			params.put("memberId", u.getMemberId());
			params.put("memberName", u.getMemberName());
			params.put("password", u.getPassword());
			params.put("tabItem", String.valueOf(tabIndex));
			// orgCode is added only when it passes Validator.isEffective; otherwise the request
			// has no orgCode key at all.
			if(Validator.isEffective(orgCode)){
				params.put("orgCode", orgCode);
			}
			// handler and 256 go to the task, so the order-list reply can be told apart from the
			// payment replies.
			new ReceiptLoadTask<>(params,handler,256, getActivity(), null, true, true, EcbReceipt.class, new String[]{"code"}, "phone/getUserOrderList.jspx").execute(new String[]{"getUserOrderList"});
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			// Request code 0 repeats lazyLoad's order-list request for the same tab and org code.
			if(requestCode==0x000000){
				if (!NetworkStatus.isNetworkAvailable(getActivity())) {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", getActivity());
				}else{
					User u = DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
					Map<String , String> params =new HashMap<>();
					params.put("memberId", u.getMemberId());
					params.put("memberName", u.getMemberName());
					params.put("password", u.getPassword());
					params.put("tabItem", String.valueOf(tabIndex));
					if(Validator.isEffective(orgCode)){
						params.put("orgCode", orgCode);
					}
					new ReceiptLoadTask<>(params,handler,256, getActivity(), null, true, true, EcbReceipt.class, new String[]{"code"}, "phone/getUserOrderList.jspx").execute(new String[]{"getUserOrderList"});
				}
			}
			// Request code 3 needs data whose extras hold both a pay company and an order number
			// that pass Validator.isEffective; otherwise nothing is sent.
			if(requestCode==0x000003){
				if(data != null){
					Bundle bundle = data.getExtras();
					if(Validator.isEffective(bundle.getString("payCompany")) && Validator.isEffective(bundle.getString("orderNo"))){
						// A String switch compares with equals, so a company name that matches
						// neither case is ignored.
						switch(bundle.getString("payCompany")){
							case "易票联支付":
								if(!NetworkStatus.isNetworkAvailable(getActivity())){
									CommonControls.showDialog("提示", "网络不通，请检查网络!", getActivity());
								}else{
									User u = DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
									Map<String , String> params =new HashMap<>();
									params.put("memberId", u.getMemberId());
									params.put("memberName", u.getMemberName());
									params.put("password", u.getPassword());
									params.put("orderNo", bundle.getString("orderNo"));
									params.put("companyName", bundle.getString("payCompany"));
									// This company's payment data comes from
									// getThirdPayCopUrlInfo.jspx and is reported under 320.
									new ReceiptLoadTask<>(params,handler,320, getActivity(), null, true, true, EcbReceipt.class, new String[]{"code"}, "phone/getThirdPayCopUrlInfo.jspx").execute(new String[]{"getThirdPayCOPUrl"});
								}
								break;
							case "通联支付":
								if(!NetworkStatus.isNetworkAvailable(getActivity())){
									CommonControls.showDialog("提示", "网络不通，请检查网络!", getActivity());
								}else{
									User u = DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
									Map<String , String> params =new HashMap<>();
									params.put("memberId", u.getMemberId());
									params.put("memberName", u.getMemberName());
									params.put("password", u.getPassword());
									params.put("orderNo", bundle.getString("orderNo"));
									params.put("companyName", bundle.getString("payCompany"));
									// This company uses getThirdPayCOPinfo2.jspx and 288, so the
									// handler can tell the two payment replies apart.
									new ReceiptLoadTask<>(params,handler,288, getActivity(), null, true, true, EcbReceipt.class, new String[]{"code"}, "phone/getThirdPayCOPinfo2.jspx").execute(new String[]{"getThirdPayCOPinfo2"});
								}
								break;
						}
					}
				}
			}
		}
		// Result code 0 equals Activity.RESULT_CANCELED. Any such result that has data is read as
		// a payment result, whatever the request code.
		if (resultCode == 0 && data != null) {
			String msg = "";
			String str = data.getExtras().getString("result");
			String returnCode = null;
			try {
				JSONObject resultJson = new JSONObject(str);
				// If the text is not JSON or lacks allinpay_pay_res, the exception is printed and
				// returnCode stays null, which counts as failure below.
				returnCode = resultJson.getString("allinpay_pay_res");
			} catch (JSONException e3) {
				e3.printStackTrace();
			}
			// Only the exact string allinpay_pay_success counts as paid and reloads the list; any
			// other value shows the failure alert.
			if (returnCode != null && returnCode.equals("allinpay_pay_success")) {
				// 支付成功，页面显示
				if (!NetworkStatus.isNetworkAvailable(getActivity())) {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", getActivity());
				}else{
					User u = DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
					Map<String , String> params =new HashMap<>();
					params.put("memberId", u.getMemberId());
					params.put("memberName", u.getMemberName());
					params.put("password", u.getPassword());
					params.put("tabItem", String.valueOf(tabIndex));
					if(Validator.isEffective(orgCode)){
						params.put("orgCode", orgCode);
					}
					new ReceiptLoadTask<>(params,handler,256, getActivity(), null, true, true, EcbReceipt.class, new String[]{"code"}, "phone/getUserOrderList.jspx").execute(new String[]{"getUserOrderList"});
				}
			} else {
				// 支付失败页面
				msg = "支付失败！";
				showMessage(msg);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read on every view creation, so the fields are filled even after the empty constructor
		// was used.
		orgCode = getArguments().getString("orgCode");
		tabIndex = getArguments().getInt("tabIndex");
		// The layout is inflated only once; later calls just bind a new adapter and listeners to
		// the kept views.
		if(view == null){
			view = inflater.inflate(R.layout.user_shopping_order_item, container,false);
			emptyView = (TextView)view.findViewById(R.id.empty_view);
			refreshList = (PullToRefreshListView)view.findViewById(R.id.payToRefresh);
		}
		ListView actualListView = refreshList.getRefreshableView();
		// Each call wraps the shared list in a new adapter, together with the handler and the
		// fixed value "0".
		adapter = new UserShoppingOrderFormItem(getActivity(), list, handler, "0");
		actualListView.setAdapter(adapter);
		actualListView.setOnItemClickListener(new OrderItemClickListener2(this));
		refreshList.setOnRefreshListener(new PullRefreshListener(this));
		// A reused view may still be attached to its old container, and a view cannot have two
		// parents, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent != null){
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onDestroyView() {//清除Fragment中的布局
		super.onDestroyView();
		// Detaches the kept view from its container so the next onCreateView can attach it again.
		ViewGroup parent = (ViewGroup) view.getParent();
		parent.removeView(view);
	}
}
