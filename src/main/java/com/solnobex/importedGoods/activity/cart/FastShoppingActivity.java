/*
 * Shows the shopping cart held in the application object and keeps it in step with the server.
 * onCreate wires the list and the bottom bar, posts message 272 to the handler and, when a user
 * with status "1" has a valid member id and the network is up, starts a cart download.
 * onActivityResult takes request 0, which is launched for both the edit screen and login, and
 * either uploads the local database cart or reloads it by member id; request 1 is a scan result,
 * which starts a barcode lookup. onClick handles scanning, select-all, edit, delete confirmation
 * and checkout. Network tasks report back through the shared handler, each with its own message
 * code, and the views read their state from app.getCarts().
 */
package com.solnobex.importedGoods.activity.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.solnobex.importedGoods.fragment.ShoppingCartItem;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;
import com.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One click listener serves all five views registered in onCreate, and the view id chooses the
 * branch.
 */
public class FastShoppingActivity extends Activity implements View.OnClickListener {
	/**
	 * Application object holding the cart list, its totals and selection state; every branch here
	 * reads the cart through it.
	 */
	CommonData app;
	private ShoppingCartItem cartAdapter;
	private RelativeLayout emptyCartLayout;
	private LinearLayout cartLayout;
	private TextView totalPriceText;
	private Button editButton;
	private Button checkoutButton;
	private ListView cartListView;
	private CheckBox selectAllCheckBox;
	private TextView scanTextView;
	private Button deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_fastshopping);
		super.onCreate(savedInstanceState);
		this.app = (CommonData) this.getApplication();
		this.emptyCartLayout = (RelativeLayout) this
				.findViewById(R.id.emptyCartLayout);
		this.cartLayout = (LinearLayout) this.findViewById(R.id.cartLayout);
		this.totalPriceText = (TextView) this.findViewById(R.id.totalPriceText);
		this.scanTextView = (TextView) this.findViewById(R.id.scanTextView);
		this.scanTextView.setOnClickListener(this);
		this.cartListView = (ListView) this.findViewById(R.id.cartListView);
		this.selectAllCheckBox = (CheckBox) this
				.findViewById(R.id.selectAllCheckBox);
		this.selectAllCheckBox.setOnClickListener(this);
		this.checkoutButton = (Button) this.findViewById(R.id.checkoutButton);
		this.checkoutButton.setOnClickListener(this);
		this.deleteButton = (Button) this.findViewById(R.id.deleteButton);
		this.deleteButton.setOnClickListener(this);
		this.editButton = (Button) this.findViewById(R.id.editButton);
		this.editButton.setOnClickListener(this);

		// The handler field is set when the activity object is built, before onCreate runs, so it
		// is not null here; the adapter gets the cart list from app.getCarts(), the app and that
		// handler.
		this.cartAdapter = new ShoppingCartItem(this.app.getCarts(), this,
				this.app, "0", this.handler);
		this.cartListView.setAdapter(this.cartAdapter);
		// 从服务端获取购物车列表
		this.handler.sendEmptyMessage(272);
		// A server download happens only for a user with status "1" and an effective member id;
		// otherwise the screen shows only what app already holds, redrawn by message 272 above.
		User user = DatabaseHelper.getInstance(this).getUserByStatus("1");
		if (user != null && Validator.isEffective(user.getMemberId())) {
			if (!NetworkStatus.isNetworkAvailable(FastShoppingActivity.this)) {
				CommonControls.showDialog("\u63d0\u793a", "\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!",
						FastShoppingActivity.this);
			} else {
				Map<String, Object> post = new HashMap<String, Object>();
				post.put("memberId", user.getMemberId());
				post.put("orgCode", DatabaseHelper.getInstance(this)
						.getOrgCode());
				// The request sends memberId and orgCode, parses the reply as EcbReceipt and gives
				// the handler code 320, which both reload paths in onActivityResult also use.
				new ReceiptLoadTask<EcbReceipt>(post, handler, 320,
						this, null, true, true, EcbReceipt.class,
						new String[] { "code" },
						"phone/getCartsListByMemberId.jspx").execute(
						"getCarts");
			}
		}
	}

	/**
	 * Redraws the screen from app.getCarts(): a null or empty list shows the empty layout, and any
	 * other list fills the list view and the bottom bar.
	 */
	final void updateCartView() {
		if (this.app.getCarts() != null && this.app.getCarts().size() > 0) {
			// 隐藏emptyCartLayout，显示cartLayout
			this.emptyCartLayout.setVisibility(View.GONE);
			this.cartLayout.setVisibility(View.VISIBLE);

			// 刷新ListView
			this.cartAdapter.notifyDataSetChanged();

			// 刷新底部栏目
			this.selectAllCheckBox.setChecked(this.app
					.cartIsAllSelected(this.app.getCarts()));
			// The total is the currency sign for "CNY" followed by the formatted value of
			// getCartAmount, which is turned into a String first.
			this.totalPriceText.setText(StringUtil.getCurrSign("CNY")
					+ StringUtil.changePriceFormat(String.valueOf(this.app
							.getCartAmount(this.app.getCarts()))));
			this.editButton.setVisibility(View.VISIBLE);
			// Checkout shows only when getCartSelectSize reports a selection; with 3 selected
			// items the label becomes the checkout text plus "(3)".
			if (this.app.getCartSelectSize((this.app.getCarts()))) {
				this.checkoutButton.setVisibility(View.VISIBLE);
				this.checkoutButton.setText(this
						.getString(R.string.cart_checkout)
						+ "("
						+ this.app.getCartsSeletedItemCount() + ")");
			} else {
				// INVISIBLE keeps the button's space in the bar, and resetting the text drops any
				// old count.
				this.checkoutButton.setVisibility(View.INVISIBLE);
				this.checkoutButton.setText(this
						.getString(R.string.cart_checkout));
			}

		} else {
			// 显示emptyCartLayout，隐藏cartLayout
			this.emptyCartLayout.setVisibility(View.VISIBLE);
			this.cartLayout.setVisibility(View.GONE);
			// Resets the bottom bar so no checkbox state or total is left over from the last
			// non-empty list.
			this.selectAllCheckBox.setChecked(false);
			this.totalPriceText.setText("");
			this.editButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The FastShoppingHandler receives this activity, and the lint warning about a leaking inner
	 * handler is suppressed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new FastShoppingHandler(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; any other result code goes straight to super.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// Request 0 comes back from the edit screen and from the login screen that checkout
			// opens.
			case 0:
				if (!NetworkStatus
						.isNetworkAvailable(FastShoppingActivity.this)) {
					CommonControls.showDialog("\u63d0\u793a", "\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!",
							FastShoppingActivity.this);
				} else {
					User user = DatabaseHelper.getInstance(this)
							.getUserByStatus("1");
					List<ShoppingCart> carts = DatabaseHelper.getInstance(this)
							.getCarts();
					// Here the member id only has to be non-null, while onCreate also requires
					// Validator.isEffective.
					if (user != null && user.getMemberId() != null) {
						// Local database rows are uploaded: each becomes one JSON object with
						// productId, qty, isSelected and price, so two rows give a two-element
						// jsonStr, sent with the user's credentials.
						if (carts != null && carts.size() > 0) {
							JSONArray jsonArray = new JSONArray();
							for (ShoppingCart s : carts) {
								JSONObject obj = new JSONObject();
								obj.put("productId", s.getProductId());
								obj.put("qty", s.getQty());
								obj.put("isSelected", s.getIsSelected());
								obj.put("price", s.getPrice());
								jsonArray.add(obj);
							}
							Map<String, Object> post = new HashMap<String, Object>();
							post.put("memberId", user.getMemberId());
							post.put("jsonStr", jsonArray.toString());
							post.put("memberName", user.getMemberName());
							post.put("password", user.getPassword());
							post.put("orgCode", DatabaseHelper.getInstance(this)
									.getOrgCode());
							new ReceiptLoadTask<EcbReceipt>(post, handler,
									320,
									this, null, true, true, EcbReceipt.class,
									new String[] { "code" },
									"phone/getCartListByJsonStr.jspx")
									.execute("getCarts");
						} else {
							// With no local rows, the cart is reloaded by member id, as in
							// onCreate.
							Map<String, Object> post = new HashMap<String, Object>();
							post.put("memberId", user.getMemberId());
							post.put("orgCode", DatabaseHelper.getInstance(this)
									.getOrgCode());
							new ReceiptLoadTask<EcbReceipt>(post, handler,
									320, this,
									null, true, true, EcbReceipt.class,
									new String[] { "code" },
									"phone/getCartsListByMemberId.jspx")
									.execute("getCarts");
							// The null checks run first so getStringExtra and equals are never
							// called on null; "0" is the step value checkout puts on its login
							// intent.
							if(data!=null&&data.getStringExtra("step")!=null&&data.getStringExtra("step").equals("0")){
								Intent intent = new Intent();
								intent.setAction("com.solnobex.importedGoods.activity.order.USERORDERLIST");
								intent.putExtra("orgCode",DatabaseHelper.getInstance(this)
										.getOrgCode());
								this.startActivity(intent);
							}
						}

					} else {
						// 更新Carts界面
						handler.sendEmptyMessage(272);
					}

				}
				break;
			// Request 1 comes from the scan text view, and the code reads the "barcode" extra.
			case 1:
				// 获取扫描的二维码
				if (data != null
						&& Validator.isEffective(data.getExtras().getString(
								"barcode"))) {
					String barcode = data.getExtras().getString("barcode");
					Map<String, Object> post = new HashMap<String, Object>();
					post.put("barcode", barcode);
					post.put("orgCode",
							DatabaseHelper.getInstance(this).getOrgCode());
					// Member credentials are added only when a valid member exists, so the lookup
					// is still sent without them; the result uses code 384.
					User user = DatabaseHelper.getInstance(this)
							.getUserByStatus("1");
					if (user != null
							&& Validator.isEffective(user.getMemberId())) {
						post.put("memberId", user.getMemberId());
						post.put("memberName", user.getMemberName());
						post.put("password", user.getPassword());
					}
					new ReceiptLoadTask<EcbReceipt>(post, handler,
							384, this,
							null, true, true, EcbReceipt.class,
							new String[] { "code" },
							"phone/getProductByBarCodeAndOrgCode.jspx")
							.execute("getOrgCodeByBarCode");
				}
				break;

			}
			break;
		}
		// Runs for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Shared by the branches below; each case assigns them before use.
		Intent intent = null;
		User user = null;
		switch (v.getId()) {
		// The scanner starts with type "superMarket", and its result comes back as request 1.
		case R.id.scanTextView:
			intent = new Intent(this, CaptureActivity.class);
			intent.putExtra("type", "superMarket");
			startActivityForResult(intent, 1);
			break;
		case R.id.selectAllCheckBox:
			user = DatabaseHelper.getInstance(this).getUserByStatus("1");
			// With no valid member, selection is kept locally: the database is set to the
			// checkbox's new state, app's list is cleared and refilled from the database, and 272
			// redraws it.
			if (user == null || !Validator.isEffective(user.getMemberId())) {
				DatabaseHelper.getInstance(this).updateAllCartSelected(
						this.selectAllCheckBox.isChecked() ? "true" : "false");
				// The list is emptied and refilled in place rather than replaced with a new list.
				if (this.app.getCarts() != null && this.app.getCarts().size() > 0) {
					this.app.getCarts().clear();
				}
				List<ShoppingCart> carts = DatabaseHelper.getInstance(this)
						.getCarts();
				if (carts != null && carts.size() > 0) {
					this.app.getCarts().addAll(carts);
				}
				// 为了全选，重新刷新
				this.handler.sendEmptyMessage(272);
			} else {
				// 修改选中状态
				StringBuilder cartIds = new StringBuilder();
				// Only items whose state must flip are sent. With ids 5(false), 7(true), 9(false),
				// checking gives "5,9," and unchecking gives "7,"; the trailing comma is kept.
				boolean isAll = this.selectAllCheckBox.isChecked();
				List<ShoppingCart> items = this.app.getCarts();
				for (ShoppingCart s : items) {
					// 判断isSelected 状态，如果当前是false，全选之后，就需要改成true
					// 如果当前是true，取消全选之后，就需要改成false
					if (isAll) {
						if (s.getIsSelected().equals("false")) {
							cartIds.append(s.getId());
							cartIds.append(",");
						}
					} else {
						if (s.getIsSelected().equals("true")) {
							cartIds.append(s.getId());
							cartIds.append(",");
						}
					}
				}
				// The id string is built before the network check; when offline only the dialog
				// shows and nothing is sent.
				if (!NetworkStatus
						.isNetworkAvailable(FastShoppingActivity.this)) {
					CommonControls.showDialog("\u63d0\u793a", "\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!",
							FastShoppingActivity.this);
				} else {
					Map<String, Object> post = new HashMap<String, Object>();
					post.put("cartIds", cartIds.toString());
					post.put("isSelected", isAll ? "true" : "false");
					post.put("memberId", user.getMemberId());
					post.put("memberName", user.getMemberName());
					post.put("password", user.getPassword());
					// Sends the flipped ids, the target state and the credentials, and gives the
					// handler code 256.
					new ReceiptLoadTask<EcbReceipt>(post, handler,
							256, this,
							null, true, true, EcbReceipt.class,
							new String[] { "code" },
							"phone/changeCartItemSelectedStatus.jspx")
							.execute("changeCartAllSelectedStatus");
				}
			}
			break;
		// The edit screen uses request 0, so its return runs the sync in onActivityResult.
		case R.id.editButton:
			intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.cart.CARTEDIT");
			startActivityForResult(intent, 0);
			break;
		case R.id.deleteButton:
			// 删选中的产品
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog dialog = builder.create();
			DialogHelper.showLabeledTwoButtonDialog(dialog, this, "\u63d0\u793a",
					"\u4f60\u786e\u5b9a\u5220\u9664\u9009\u4e2d\u7684\u5546\u54c1\u5417\uff1f", new DeleteCartClickListener(this,
							dialog), "\u5220\u9664", new DismissFastDialogListener(this,
							dialog), "\u53d6\u6d88");

			break;
		case R.id.checkoutButton:
			// Without a valid member, checkout opens login with step "0" under request 0 instead
			// of checking out.
			user = DatabaseHelper.getInstance(this).getUserByStatus("1");
			if (user == null || !Validator.isEffective(user.getMemberId())) {
				// 未登录。
				intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				startActivityForResult(intent, 0);
			} else {
				
				// Checkout runs these gates in order: the stock check in CheckCartItemStore, a
				// total above 0, the network, a non-empty confirm list and a non-empty id string;
				// only when all pass is a request sent.
				if (this.app.CheckCartItemStore()) {
					// 判断下单金额是否大于0
					if (Double.valueOf(this.app
							.getCartAmount(this.app.getCarts())) > 0) {
						// 检查网络
						if (!NetworkStatus
								.isNetworkAvailable(FastShoppingActivity.this)) {
							CommonControls.showDialog("\u63d0\u793a", "\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!",
									FastShoppingActivity.this);
						} else {
							List<OrderFormConfirm> orderFormConfirmList = this.app
									.toOrderFormConfirmList();
							if (Validator.isListNotEmpty(orderFormConfirmList)) {
								Map<String, Object> toOrderConfirmPost = new HashMap<String, Object>();
								toOrderConfirmPost.put("orderFormConfirmList",
										orderFormConfirmList);
								// Each confirm's cart ids are added directly with no separator, so
								// values "a" and "b" give "ab", while jsonStr holds one object per
								// confirm.
								StringBuilder cartIds = new StringBuilder();
								JSONArray jsonArray = new JSONArray();
								for (OrderFormConfirm orderFormConfirm : orderFormConfirmList) {
									cartIds.append(orderFormConfirm
											.getCartIds());
									JSONObject obj = new JSONObject();
									obj.put("cartIds",
											orderFormConfirm.getCartIds());
									jsonArray.add(obj);
								}
								if (Validator.isEffective(cartIds.toString())) {
									Map<String, Object> post = new HashMap<String, Object>();
									post.put("memberId", user.getMemberId());
									post.put("memberName", user.getMemberName());
									post.put("password", user.getPassword());
									post.put("cartIds", cartIds.toString());
									post.put("jsonStr", jsonArray.toString());
									post.put("isPerson", user.getIsPerson());
									// This constructor also takes toOrderConfirmPost, which
									// carries the confirm list next to the request parameters, and
									// gives the handler code 304.
									new ReceiptLoadTask<EcbReceipt>(post,
											toOrderConfirmPost, handler,
											304,
											this, null, true, true,
											EcbReceipt.class,
											new String[] { "code" },
											"phone/checkShoppingCartWhetherToPass.jspx")
											.execute("checkShoppingCart");

								}
							}
						}
					} else {
						// 下单金额无效
						CommonControls.showDialog("\u63d0\u793a", "下单金额必须大于0！",
								FastShoppingActivity.this);
					}
				} else {
					// Shown when CheckCartItemStore returns false, using showDialog2 rather than
					// showDialog.
					CommonControls.showDialog2("\u63d0\u793a",
							"\u4f60\u8d2d\u4e70\u7684\u6570\u91cf\u5df2\u8d85\u51fa\u5e93\u5b58\u6216\u9650\u8d2d\u6570\u91cf\uff01", this);
				}
			}
			break;

		}
	}

}
