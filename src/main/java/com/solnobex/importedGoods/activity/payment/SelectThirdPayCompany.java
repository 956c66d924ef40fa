/*
 * Lets the user pick a third-party payment company and returns the choice to the caller. On start
 * it shows the company names cached on the application. If that cache is empty, or its first name
 * fails Validator.isEffective, it requests the list for the user with status "1".
 * CompanyPayHandler receives the result and shows the list or sends the user to login. A tap
 * returns the name, the position and the optional order number with RESULT_OK, then closes the
 * activity.
 */
package com.solnobex.importedGoods.activity.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;

import java.util.HashMap;
import java.util.Map;

public class SelectThirdPayCompany extends Activity{
	
	private PayCompaniesItem companyAdapter;
	private Button cancelButton;
	private ListView listView;
	/**
	 * Package-private so CompanyPayHandler can store the fetched names and dismiss the dialog.
	 */
	CommonData app;
	AlertDialog payDialog;
	private String orderNo;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new CompanyPayHandler(this);
	
	private void initViews(){
		orderNo = getIntent().getStringExtra("orderNo");
		cancelButton = (Button) findViewById(R.id.pay_order_back);
		listView = (ListView) findViewById(R.id.company_listView);
		listView.setOnItemClickListener(new CompanyItemClickListener(this));
		cancelButton.setOnClickListener(new CloseClickListener(this));
	}
	
	final void showCompanyList(){
		// A new adapter is built on every call, so the list always reflects the current cache.
		companyAdapter = new PayCompaniesItem(this, app.getPayCompanies());
		listView.setAdapter(companyAdapter);
	}
	
	final void onCompanySelected(int position){
		Intent retData = new Intent();
		// position indexes the cached array, so the cache must not change between showing the list
		// and the tap.
		retData.putExtra("payCompany", app.getPayCompanies()[position]);
		// Callers echo the chosen row's position with their payment request.
		retData.putExtra("position", String.valueOf(position));
		// orderNo is copied from the launching intent and is returned only when it passes
		// Validator.isEffective.
		if (Validator.isEffective(orderNo)) {
			retData.putExtra("orderNo", orderNo);
		}
		this.setResult(RESULT_OK, retData);
		finish();
	}
	
	@SuppressWarnings("unchecked")
	private void loadPayCompanies(){
		// The list is fetched when the cache is null, has no entries, or has a first name that
		// fails Validator.isEffective; for example {""} triggers a fetch.
		if (app.getPayCompanies() == null || app.getPayCompanies().length <= 0 ||
				!Validator.isEffective(app.getPayCompanies()[0])) {
			User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
			// With no user whose status is "1", or one without a valid memberId, nothing is
			// requested and the list stays empty.
			if (user != null && Validator.isEffective(user.getMemberId())) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("memberId", user.getMemberId());
				map.put("memberName", user.getMemberName());
				map.put("password", user.getPassword());
				new ReceiptLoadTask<EcbReceipt>(map, handler, CompanyPayHandler.HIT_PAY_COMPANIES, this, "加载中...", true, true, EcbReceipt.class, new String[]{"code"}, "phone/getThirdCompaniesList.jspx").execute("getThirdCompaniesList");
			}
		} else {
			// Posted rather than called, so the list is shown from the handler after onCreate
			// returns.
			handler.sendEmptyMessage(CompanyPayHandler.HIT_COMPANIES_LIST);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			// 0 is the request code CompanyPayHandler uses when it opens login.
			case 0:
				loadPayCompanies();
				break;
			default:
				break;
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its views. app must be assigned before
		// loadPayCompanies reads the cache.
		setContentView(R.layout.choose_paypal); 
		app = (CommonData) this.getApplication();
		initViews();
		loadPayCompanies();
		super.onCreate(savedInstanceState);
	}
	
}
