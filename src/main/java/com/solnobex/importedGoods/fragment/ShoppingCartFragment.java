/*
 * Fragment showing the shopping cart with select-all, total price, item badge, edit and checkout
 * controls. Cart state lives in the CommonData application object, and refreshCartView redraws
 * every control from it. Network calls go through ReceiptLoadTask, which reports to the handler
 * with a message code. A guest, meaning no user with status "1" and an effective member id, works
 * on the local DatabaseHelper cart. For a logged-in member the server cart is fetched on each
 * onResume and after login, and any local cart rows are uploaded first.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车的Fragment
 * @FileName:ShoppingCartFragment.java
 */

public class ShoppingCartFragment extends Fragment implements View.OnClickListener {
	private LinearLayout bottomBar;
	private CheckBox selectAllBox;
	PullToRefreshListView listView;
	private Button checkoutButton;
	private TextView totalPrice;
	/**
	 * This badge belongs to the host activity's layout, not to this fragment's view, so
	 * onCreateView looks it up through getActivity.
	 */
	private TextView badgeCount;
	private Button editButton;
	private ShoppingCartListItem cartAdapter;
	CommonData app;
	private RelativeLayout emptyView;

	/**
	 * Receives the ReceiptLoadTask results and the codes this fragment posts itself, such as 272.
	 * The cart adapter is given the same handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShoppingCartHandler(this);

	// 将购物车的原数据和适配数据重新绑定，并更新适配数据
	final void refreshCartView() {
		// The adapter is rebound to app's current list before notifying, so a list object that app
		// has replaced is picked up.
		cartAdapter.setList(app.getShoppingCartList());
		cartAdapter.notifyDataSetChanged();
		if (app.getCarts() != null && app.getCarts().size() > 0) {
			emptyView.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
			selectAllBox.setChecked(app.cartIsAllSelected(app.getCarts()));
			totalPrice.setText(StringUtil.getCurrSign("CNY")
					+ StringUtil.changePriceFormat(String.valueOf(app
							.getCartAmount(app.getCarts()))));

			badgeCount.setVisibility(View.VISIBLE);
			badgeCount.setText(app.getCartsCount(app.getCarts()) + "");
			editButton.setVisibility(View.VISIBLE);
			// With items selected, checkout shows the selected count after its label: three
			// selected items give the checkout string followed by "(3)". With none selected the
			// button is hidden and its text is reset.
			if (app.getCartSelectSize(app.getCarts())) {
				checkoutButton.setVisibility(View.VISIBLE);
				checkoutButton.setText(this.getString(R.string.checkout) + "("
						+ app.getCartsSeletedItemCount() + ")");
			} else {
				checkoutButton.setVisibility(View.INVISIBLE);
				checkoutButton.setText(this.getString(R.string.checkout));
			}
		} else {
			// A null or empty cart shows the empty view, hides the bottom bar and clears the
			// select-all box, total and badge.
			emptyView.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			selectAllBox.setChecked(false);
			totalPrice.setText("");
			badgeCount.setText("");
			badgeCount.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0, the login started from the checkout button, is handled here. Every
		// other result goes straight to super.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 0) {
			// 登录成功，重新获取购物车数据
			if (!NetworkStatus.isNetworkAvailable(getActivity())) {
				CommonControls.showDialog("\u63d0\u793a",
						"\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!", getActivity());
			} else {
				User user = DatabaseHelper.getInstance(getActivity())
						.getUserByStatus("1");
				List<ShoppingCart> cartlist = DatabaseHelper.getInstance(
						getActivity()).getCarts();
				if (user != null&&user.getMemberId()!=null) {
					// The member has local rows: each row becomes a JSON object with productId,
					// qty, isSelected and price. The array is sent with the member id, name and
					// password, and the reply comes back as message 320.
					if (cartlist != null && cartlist.size() > 0) {
						JSONArray jsonArray = new JSONArray();
						for (ShoppingCart cart : cartlist) {
							JSONObject entity = new JSONObject();
							entity.put("productId", cart.getProductId());
							entity.put("qty", cart.getQty());
							entity.put("isSelected", cart.getIsSelected());
							entity.put("price", cart.getPrice());
							jsonArray.add(entity);
						}
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("memberId", user.getMemberId());
						map.put("jsonStr", jsonArray.toString());
						map.put("memberName", user.getMemberName());
						map.put("password", user.getPassword());
						new ReceiptLoadTask<EcbReceipt>(map, handler,
								320, getActivity(), null,
								true, true, EcbReceipt.class,
								new String[] { "code" },
								"phone/getCartListByJsonStr.jspx")
								.execute(new String[] { "getCarts" });
					} else {
						// No local rows: the server cart is fetched by member id alone, again
						// reported as 320.
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("memberId", user.getMemberId());
						new ReceiptLoadTask<EcbReceipt>(map, handler,
								320, getActivity(), null,
								true, true, EcbReceipt.class,
								new String[] { "code" },
								"phone/getCartsListByMemberId.jspx")
								.execute(new String[] { "getCarts" });
						// 从结算入口登录（step为0）时进入订单支付列表
						if (data != null && data.getStringExtra("step") != null
								&& data.getStringExtra("step").equals("0")) {
							// Navigation happens only in this branch. In the upload branch above,
							// the order payment list is not opened even when step is "0".
							Intent toinent = new Intent();
							toinent.setAction("com.solnobex.importedGoods.activity.order.USERORDERPAYMENTLIST");
							startActivity(toinent);
						}

					}
				}else{
					// A login result with no member id is handled as a guest, posting the same 272
					// that onResume uses.
					handler.sendEmptyMessage(272);		
				}
			}
		}
		// The parent method runs after the reload is started.
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all_layout: {
			User user = DatabaseHelper.getInstance(getActivity())
					.getUserByStatus("1");
			// 未登录
			if (user == null || !Validator.isEffective(user.getMemberId())) {
				// A CheckBox has already toggled when onClick runs, so isChecked is the new state.
				// That state is written to every local row, then app's list is cleared and
				// refilled from the database so memory matches storage before 272 is posted.
				DatabaseHelper.getInstance(getActivity())
						.updateAllCartSelected(
								selectAllBox.isChecked() ? "true" : "false");
				if (app.getCarts() != null && app.getCarts().size() > 0) {
					app.getCarts().clear();
				}
				List<ShoppingCart> cartlist = DatabaseHelper.getInstance(
						getActivity()).getCarts();
				if (cartlist != null && cartlist.size() > 0) {
					app.getCarts().addAll(cartlist);
				}
				handler.sendEmptyMessage(272);
			} else {
				// Only carts whose state must flip are collected, each id followed by a comma. For
				// carts 5 ("true") and 8 ("false"), checking the box gives "8," and unchecking it
				// gives "5,".
				StringBuilder cartIds = new StringBuilder();
				boolean allSelected = selectAllBox.isChecked();
				for (ShoppingCart cart : app.getCarts()) {
					if (allSelected) {
						if (cart.getIsSelected().equals("false"))
							cartIds.append(cart.getId()).append(",");
					} else {
						if (cart.getIsSelected().equals("true"))
							cartIds.append(cart.getId()).append(",");
					}

				}
				if (!NetworkStatus.isNetworkAvailable(getActivity())) {
					CommonControls.showDialog("\u63d0\u793a",
							"\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!", getActivity());
				} else {
					// The request carries the ids to flip, the target state and the member's id,
					// name and password. The result arrives as message 256.
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("cartIds", cartIds.toString());
					map.put("isSelected", allSelected ? "true" : "false");
					map.put("memberId", user.getMemberId());
					map.put("memberName", user.getMemberName());
					map.put("password", user.getPassword());
					// 向服务器提交修改购物车商品选中状态的请求
					new ReceiptLoadTask<EcbReceipt>(map, handler,
							256, getActivity(),
							null, true, true, EcbReceipt.class,
							new String[] { "code" },
							"phone/changeCartItemSelectedStatus.jspx")
							.execute(new String[] { "changeCartAllSelectedStatus" });

				}
			}
		}
			break;
		case R.id.action_edit: {

			// Opens the cart edit screen by intent action.
			Intent intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.cart.CARTEDIT");
			startActivity(intent);

		}
			break;
		case R.id.checkout_button: {

			// Checkout goes ahead only for a member whose cart passes CheckCartItemStore and whose
			// total is above zero. A failed stock check shows a dialog instead.
			User user = DatabaseHelper.getInstance(getActivity())
					.getUserByStatus("1");
			// 用户已登录
			if (user != null && Validator.isEffective(user.getMemberId())) {
				// 对购物车中的所有商品库存进行检测
				if (app.CheckCartItemStore()) {
					// A total of zero or less stops here with no message.
					if (Double.valueOf(app.getCartAmount(app.getCarts())) > 0) {
						if (!NetworkStatus.isNetworkAvailable(getActivity())) {
							CommonControls.showDialog(
									"\u63d0\u793a",
									"\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!",
									getActivity());
						} else {
							List<OrderFormConfirm> orderFormConfirmList = app
									.toOrderFormConfirmList();
							// Nothing is sent when toOrderFormConfirmList gives an empty list.
							if (Validator.isNotEmpty(orderFormConfirmList)) {
								// The confirm list goes to the task in a second map, apart from
								// the request parameters, under the key orderFormConfirmList.
								Map<String, Object> confirnmap = new HashMap<String, Object>();
								confirnmap.put("orderFormConfirmList",
										orderFormConfirmList);

								StringBuilder cartIds = new StringBuilder();
								JSONArray jsonArray = new JSONArray();
								// Each form's cartIds is appended as it is and also added as one
								// JSON entry. Forms with cartIds X and Y give the string XY and
								// the array [{cartIds:X},{cartIds:Y}].
								for (OrderFormConfirm form : orderFormConfirmList) {
									cartIds.append(form.getCartIds());
									JSONObject entity = new JSONObject();
									entity.put("cartIds", form.getCartIds());
									jsonArray.add(entity);
								}
								// The check request, reported as 304, is sent only when the joined
								// ids are effective.
								if (Validator.isEffective(cartIds.toString())) {
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("memberId", user.getMemberId());
									map.put("memberName", user.getMemberName());
									map.put("password", user.getPassword());
									map.put("cartIds", cartIds.toString());
									map.put("jsonStr", jsonArray.toString());
									map.put("isPerson", user.getIsPerson());
									// 向服务器提交检测购物车是否可以通过的请求
									new ReceiptLoadTask<EcbReceipt>(map,
											confirnmap, handler,
											304,
											getActivity(), null, true, true,
											EcbReceipt.class,
											new String[] { "code" },
											"phone/checkShoppingCartWhetherToPass.jspx")
											.execute(new String[] { "checkShoppingCart" });

								}

							}
						}
					}

				} else {
					// Shown when CheckCartItemStore fails; no request is sent.
					CommonControls
							.showDialog2(
									"\u63d0\u793a",
									"\u4f60\u8d2d\u4e70\u7684\u6570\u91cf\u5df2\u8d85\u51fa\u5e93\u5b58\u6216\u9650\u8d2d\u6570\u91cf\uff01",
									getActivity());

				}

			} else {// 用户未登录
				// A guest is sent to login with step "0" under request code 0, which is the pair
				// that onActivityResult checks.
				Intent tologinIntent = new Intent();
				tologinIntent
						.setAction("com.solnobex.importedGoods.activity.LOGIN");
				tologinIntent.putExtra("step", "0");
				startActivityForResult(tologinIntent,
						0);

			}

		}
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.shopping_cart_fragment,
				container, false);
		// The application object must be CommonData, because every cart read and write in this
		// fragment goes through it.
		app = (CommonData) getActivity().getApplication();
		emptyView = (RelativeLayout) view.findViewById(R.id.empty);
		bottomBar = (LinearLayout) view.findViewById(R.id.bottom_bar);
		badgeCount = (TextView) getActivity().findViewById(R.id.badge_count);
		totalPrice = (TextView) view.findViewById(R.id.total_price);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.shopping_cart_list);
		// The select-all control's id is one of the case labels in onClick, so all three buttons
		// share this fragment as their listener.
		selectAllBox = (CheckBox) view.findViewById(R.id.select_all_layout);
		selectAllBox.setOnClickListener(this);
		checkoutButton = (Button) view.findViewById(R.id.checkout_button);
		checkoutButton.setOnClickListener(this);
		editButton = (Button) view.findViewById(R.id.action_edit);
		editButton.setOnClickListener(this);
		// The adapter gets app and the same handler, so its results reach the same place as this
		// fragment's.
		cartAdapter = new ShoppingCartListItem(getActivity(), app, "0", handler);
		cartAdapter.setList(app.getShoppingCartList());
		listView.setAdapter(cartAdapter);
		listView.setOnRefreshListener(new CartRefreshListener(this));

		return view;
	}

	@Override
	public void onResume() {
		// Each time the fragment resumes: a guest posts 272; a member with a network connection
		// fetches the server cart as message 320; a member without one sees only a dialog.
		User user = DatabaseHelper.getInstance(getActivity()).getUserByStatus(
				"1");
		if (user == null || !Validator.isEffective(user.getMemberId())) {
			handler.sendEmptyMessage(272);
		} else {
			if (!NetworkStatus.isNetworkAvailable(getActivity())) {
				CommonControls.showDialog("\u63d0\u793a",
						"\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!",getActivity());
			} else {
				// 已登录，获取当前用户购物车商品
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("memberId", user.getMemberId());
				new ReceiptLoadTask<EcbReceipt>(map, handler,
						320, getActivity(), null, true,
						true, EcbReceipt.class, new String[] { "code" },
						"phone/getCartsListByMemberId.jspx")
						.execute(new String[] { "getCarts" });
			}
		}
		// The parent method runs after the reload has been started.
		super.onResume();
	}

}
