/*
 * Shows the shopping cart kept in the application-wide CommonData and keeps it in step with the
 * server through ReceiptLoadTask requests, each started with this activity's handler and a numeric
 * code. onCreate wires the views, posts message 272 and calls loadCarts. refreshView then rebuilds
 * the list, the empty or filled layout, the select-all box, the total and the checkout label from
 * app's cart data. Clicks toggle selection for every item, start checkout validation or open the
 * edit screen. onActivityResult reloads or merges the cart when login or the edit screen returns.
 */
package com.solnobex.importedGoods.activity.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.OrderFormConfirm;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.fragment.ShoppingCartListItem;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends Activity implements View.OnClickListener {
	PullToRefreshListView listView;
	private ShoppingCartListItem listAdapter;
	private Button backButton;
	private Button checkoutButton, editButton;
	private RelativeLayout emptyLayout;
	private LinearLayout cartLayout;
	CommonData app;

	private TextView totalPriceText;
	private CheckBox selectAllBox;

	@SuppressLint("HandlerLeak")
	Handler handler=new ShoppingCartHandler(this);
	/**
	 * Reads only app state, so anything that changes the cart must update app before this runs.
	 * The rows come from getShoppingCartList, while visibility, totals and counts come from
	 * getCarts. If getCarts is null or empty, the empty layout shows even when the adapter still
	 * holds rows.
	 */
	final void refreshView(){
		listAdapter.setList(app.getShoppingCartList());
		listAdapter.notifyDataSetChanged();
		if(app.getCarts()!=null && app.getCarts().size()>0){
			emptyLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			selectAllBox.setChecked(app.cartIsAllSelected(app.getCarts()));
			// The total is app's cart amount, formatted by StringUtil and prefixed with the CNY
			// currency sign.
			totalPriceText.setText(StringUtil.getCurrSign("CNY")+StringUtil.changePriceFormat(String.valueOf(app.getCartAmount(app.getCarts()))));
			editButton.setVisibility(View.VISIBLE);
			// Checkout is shown only while something is selected, and its label then carries the
			// count: three selected items give the settlement text followed by "(3)".
			if(app.getCartSelectSize(app.getCarts())){
				checkoutButton.setVisibility(View.VISIBLE);
				checkoutButton.setText(getString(R.string.settlement)+"("+app.getCartsSeletedItemCount()+")");
			}
			else{
				checkoutButton.setVisibility(View.INVISIBLE);
				checkoutButton.setText(getString(R.string.settlement));
			}
		}
		else{
			emptyLayout.setVisibility(View.VISIBLE);	
			cartLayout.setVisibility(View.GONE);
			selectAllBox.setChecked(false);	
			totalPriceText.setText("");
			editButton.setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * Needs a stored user with status "1" and an effective memberId; without one, no request is
	 * made and message 384 is posted instead. With no network only a dialog appears. Otherwise the
	 * member's cart is fetched with result code 320.
	 */
	final void loadCarts(){
		User user= DatabaseHelper.getInstance(this).getUserByStatus("1");
		if(user==null || !Validator.isEffective(user.getMemberId())){
			handler.sendEmptyMessage(384);
			return; 
		}
		if(!NetworkStatus.isNetworkAvailable(this)){
			//网络是否可用
			CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
		}
		else{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("memberId", user.getMemberId());
		
			ReceiptLoadTask rTask = new ReceiptLoadTask(
  					map, handler, 320, this,
  					null , true, true, EcbReceipt.class,
  					new String[] {"code"}, "phone/getCartsListByMemberId.jspx");
  			rTask.execute("getCarts");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shopping_cart);
		super.onCreate(savedInstanceState);
		app=(CommonData)getApplication();
		emptyLayout=(RelativeLayout)findViewById(R.id.empty_layout);
		cartLayout=(LinearLayout)findViewById(R.id.shopping_cart_layout);
		totalPriceText=(TextView)findViewById(R.id.price);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		selectAllBox=(CheckBox)findViewById(R.id.select_all); //全选
		selectAllBox.setOnClickListener(this);
		checkoutButton=(Button)findViewById(R.id.checkout); //结算
		checkoutButton.setOnClickListener(this);
		editButton=(Button)findViewById(R.id.edit_or_done);
		editButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		// Same adapter class as the edit screen, created here with "0" where the edit screen
		// passes "1".
		listAdapter = new ShoppingCartListItem(ShoppingCartActivity.this,app,"0",handler);
		listAdapter.setList(app.getShoppingCartList());
		listView.setAdapter(listAdapter);
		handler.sendEmptyMessage(272);
		loadCarts();
		// A pull-to-refresh is handled by CartRefreshListener, which receives this activity.
		listView.setOnRefreshListener(new CartRefreshListener(this));
	}


	@Override
	protected void onRestart() {
		// Re-feeds the adapter from app when coming back from another activity, so changes made
		// there (such as on the edit screen) show up, and posts message 272.
		if(listAdapter!=null){
			listAdapter.setList(app.getShoppingCartList());
			listAdapter.notifyDataSetChanged();
			handler.sendEmptyMessage(272);
		}
		super.onRestart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkout:
			User user= DatabaseHelper.getInstance(this).getUserByStatus("1");
			// With no usable member, the login screen opens with step "0" and request code 0, and
			// onActivityResult handles its return.
			if(user==null || Validator.isEffective(user.getMemberId())==false){
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				this.startActivityForResult(intent, 0);
				break;
			}
			// Checks run in a fixed order: stock or purchase limits first, then an amount above 0,
			// then the network. Only after all three pass is the confirm list built.
			if (app.CheckCartItemStore() == true) {
				if(Double.valueOf(app.getCartAmount(app.getCarts()))>0){
					if(!NetworkStatus.isNetworkAvailable(this)){
						//网络是否可用
						CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
					}
					else{
						List<OrderFormConfirm> ofcList=app.toOrderFormConfirmList();
						System.out.println(ofcList);
						if(Validator.isNotEmpty(ofcList)){
							//提交到服务器校验
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("orderFormConfirmList", ofcList);
							// sb joins every item's cartIds with no separator, and array holds one
							// {"cartIds": ...} object per OrderFormConfirm. The request is sent
							// only when Validator finds the joined string effective.
							StringBuilder sb = new StringBuilder();
							JSONArray array = new JSONArray();
							for (OrderFormConfirm item : ofcList) {
								sb.append(item.getCartIds());
								JSONObject obj = new JSONObject();
								obj.put("cartIds", item.getCartIds());
								array.add(obj);
							}
							if(Validator.isEffective(sb.toString())){
								Map<String, Object> map2 = new HashMap<String, Object>();
								map2.put("memberId", user.getMemberId());
								map2.put("memberName", user.getMemberName());
								map2.put("password", user.getPassword());
								map2.put("cartIds", sb.toString());
								map2.put("jsonStr", array.toString());
								map2.put("isPerson", user.getIsPerson());
								// This constructor takes two maps: the member's fields and a map
								// holding the raw OrderFormConfirm list. The result comes back
								// with code 304.
								ReceiptLoadTask rTask = new ReceiptLoadTask(
										map2,map, handler, 304, this,
										null , true, true, EcbReceipt.class,
										new String[] {"code"}, "phone/checkShoppingCartWhetherToPass.jspx");
								rTask.execute("checkShoppingCart");
							}
						}
					}
				}
				else{
					CommonControls.showDialog("提示", "下单金额必须大于0！", this);
				}
			} 
			else {
				CommonControls.showDialog2("提示", "你购买的数量已超出库存或限购数量！", this);
			}

			break;
		case R.id.select_all:
			// Without a member, selection lives only in the local database. All rows are set to
			// the box's state, then app's cart list is cleared and refilled from the database,
			// which keeps it from holding stale or duplicate entries. Message 272 is posted
			// afterwards.
			user= DatabaseHelper.getInstance(this).getUserByStatus("1");
			if(user==null || Validator.isEffective(user.getMemberId())==false){
				//更新本地购物车
				DatabaseHelper.getInstance(this).updateAllCartSelected(selectAllBox.isChecked()==true?"true":"false");
				if(app.getCarts()!=null && app.getCarts().size()>0){
					app.getCarts().clear();
				}
				//从数据库查询产品是否存在并复值
				List<ShoppingCart> carts= DatabaseHelper.getInstance(this).getCarts();
				if(carts!=null && carts.size()>0){
					app.getCarts().addAll(carts);
				}
				handler.sendEmptyMessage(272);
				break;
			}
			// Only items whose state differs from the target are sent, each id followed by a
			// comma. For example, checking the box with item 5 false and item 6 true gives "5,".
			StringBuilder sb = new StringBuilder();
			boolean isAllSelected=selectAllBox.isChecked();
			for(ShoppingCart item:app.getCarts()){
				if(isAllSelected==true){
					if(item.getIsSelected().equals("false")){
						sb.append(item.getId()).append(",");
					}
				}
				else{
					if(item.getIsSelected().equals("true")){
						sb.append(item.getId()).append(",");
					}
				}
			}
			if(!NetworkStatus.isNetworkAvailable(this)){
				//网络是否可用
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				break;
			}
			ReceiptLoadTask rTask=null;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("cartIds", sb.toString());
			params.put("isSelected", isAllSelected==true?"true":"false");
			params.put("memberId", user.getMemberId());
			params.put("memberName", user.getMemberName());
			params.put("password", user.getPassword());
			// The server applies isSelected to the listed ids, and the result comes back with code
			// 256.
			rTask = new ReceiptLoadTask(
					params, handler, 256,
					this, null, true, true, EcbReceipt.class, new String[] { "code" },
					"phone/changeCartItemSelectedStatus.jspx");
			rTask.execute("changeCartAllSelectedStatus");
			break;
		case R.id.back:
			this.finish();
			break;
		case R.id.edit_or_done:	
			// The edit screen uses request code 0, the same as login, so onActivityResult handles
			// both returns alike; the edit screen always returns RESULT_OK.
			Intent intent=new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.cart.CARTEDIT");
			this.startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//setResult()处理返回值
		if(resultCode==RESULT_OK){
			System.out.println("requestCode="+requestCode);
			// If the member has a non-null memberId and there are local carts, those carts are
			// sent as JSON (productId, qty, isSelected, price) to be merged on the server. If
			// there are no local carts, the server cart is reloaded instead. With no member, only
			// message 272 is posted.
			if(requestCode==0){
					if(!NetworkStatus.isNetworkAvailable(this)){
						//网络是否可用
						CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
					}
					else{
					User user= DatabaseHelper.getInstance(this).getUserByStatus("1");
					List<ShoppingCart> carts= DatabaseHelper.getInstance(this).getCarts();
					if(user!=null && user.getMemberId() != null){
						//通知服务器合并购物车
						if(carts!=null && carts.size()>0){
							JSONArray array = new JSONArray();
							for (ShoppingCart item : carts) {
								JSONObject obj = new JSONObject();
								obj.put("productId", item.getProductId());
								obj.put("qty", item.getQty());
								obj.put("isSelected", item.getIsSelected());
								obj.put("price", item.getPrice());
								array.add(obj);
							}
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("memberId", user.getMemberId());
							params.put("jsonStr", array.toString());
							params.put("memberName", user.getMemberName());
							params.put("password", user.getPassword());		
							ReceiptLoadTask rTask = new ReceiptLoadTask(
									params, handler, 320,
									this, null, true, true, EcbReceipt.class, new String[] { "code" },
									"phone/getCartListByJsonStr.jspx");
							rTask.execute("getCarts");
						}
						else{
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("memberId", user.getMemberId());
							ReceiptLoadTask rTask = new ReceiptLoadTask(
									params, handler, 320,
									this, null, true, true, EcbReceipt.class, new String[] { "code" },
									"phone/getCartsListByMemberId.jspx");
							rTask.execute("getCarts");		
							// The order payment list opens only in this branch, where there are no
							// local carts and login returned step "0".
							if (data!=null && data.getStringExtra("step")!=null && data.getStringExtra("step").equals("0")) {
								Intent intent = new Intent();
								intent.setAction("com.solnobex.importedGoods.activity.order.USERORDERPAYMENTLIST");
								this.startActivity(intent);
							}
						}					
					}

					else{
						handler.sendEmptyMessage(272);
					}
					}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

}
