/*
 * Pull-to-refresh listener for the shopping cart list. It first stamps the refresh header with the
 * current abbreviated date and time. If there is no status "1" user with an effective member id,
 * it posts message 384 to the fragment's handler. Otherwise it requests the member's carts from
 * the server, and the receipt comes back to that handler as message 320. With no network it shows
 * a dialog instead.
 */
package com.solnobex.importedGoods.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

 class CartRefreshListener  implements PullToRefreshBase.OnRefreshListener<ListView> {

		 CartRefreshListener(ShoppingCartFragment fragment){
			 this.fragment=fragment;
		 }
	 final ShoppingCartFragment fragment;

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(fragment.getActivity()
							.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			User user = DatabaseHelper.getInstance(fragment.getActivity()).getUserByStatus("1");

			if (user == null || !Validator.isEffective(user.getMemberId())) {
				// Message 384 carries no payload, and the local cart is not reloaded on this path.
				fragment.handler.sendEmptyMessage(384);
			} else {
				if (!NetworkStatus.isNetworkAvailable(fragment.getActivity())) {

					CommonControls.showDialog("提示",
							"网络不通，请检查网络!",
							fragment.getActivity());
				} else {
					// Only the member id is sent, unlike the cart-changing requests, which also
					// carry the member name and password.
					Map<String, String> map = new HashMap<>();
					map.put("memberId", user.getMemberId());
					new ReceiptLoadTask<>(map, fragment.handler,
							320,
							fragment.getActivity(), null, true, true,
							EcbReceipt.class, new String[]{"code"},
							"phone/getCartsListByMemberId.jspx")
							.execute("getCarts");
				}

			}
		}
	}
