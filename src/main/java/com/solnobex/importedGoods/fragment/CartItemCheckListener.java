/*
 * Toggles the selected state of one cart row. If there is no status "1" user, or its member id
 * fails Validator.isEffective, the flip is written to the local database, the app's cart list is
 * rebuilt from it and message 272 is posted. Otherwise, if the network is up, a ReceiptLoadTask
 * sends the change to the server and returns its receipt as message 256.
 */
package com.solnobex.importedGoods.fragment;

import android.app.Activity;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

  class CartItemCheckListener implements android.view.View.OnClickListener {
		CartItemCheckListener(ShoppingCartItem item,
							  int position,
							  ShoppingCartItemHolder holder){
			this.item=item;
			this.position=position;
			this.holder=holder;
		}

		final ShoppingCartItem item ;
		private final int position;
		private final ShoppingCartItemHolder holder;
		public void onClick(View arg0) {
			User user  = DatabaseHelper.getInstance(item.context)
					.getUserByStatus("1");
			if(user==null|| !Validator.isEffective(user.getMemberId())){

				DatabaseHelper.getInstance(item.context)
						.updateCartSelection(item.carts.get(position).getProductId(), item.carts.get(position).getIsSelected().equals("true")? "false" : "true");
				// Clearing before the refill keeps the shared list equal to the database rows
				// instead of appending a second copy.
				if(item.app.getCarts()!=null&& item.app.getCarts().size()>0){
					item.app.getCarts().clear();
				}
				item.app.getCarts().addAll(DatabaseHelper.getInstance(item.context).getCarts());
				item.handler.sendEmptyMessage(272);
				return;
			}
			if (!NetworkStatus.isNetworkAvailable(item.context)) {

				CommonControls.showDialog(
						"提示",
						"网络不通，请检查网络!",
						(Activity) item.context);
			} else {
				Map<String, String> map = new HashMap<>();
				// A single id with a trailing comma, e.g. "42,", which is the comma-terminated
				// list form.
				map.put("cartIds", item.carts.get(position).getId()+",");
				// Sends the checkbox's current state, not the stored flag, as the new selection
				// value.
				map.put("isSelected", String.valueOf(holder.selectBox.isChecked()));
				map.put("memberId",  user.getMemberId());
				map.put("memberName",  user.getMemberName());
				map.put("password", user.getPassword());
				new ReceiptLoadTask<>(
						map, item.handler,
						256,
						item.context, null,
						true, true, EcbReceipt.class,
						new String[] { "code" },
						"phone/changeCartItemSelectedStatus.jspx")
						.execute("changeCartAllSelectedStatus");
			}
		}
	}
