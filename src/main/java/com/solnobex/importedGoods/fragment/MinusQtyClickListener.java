/*
 * Decreases the quantity of one cart row by one. Rows already at 1 or below are ignored. Without a
 * status "1" user with an effective member id, the change goes to
 * item.changeCommdityQtyByNoLoggined with "minus". For a member with network access, a request map
 * is posted to item.handler, and no server call is made here.
 */
package com.solnobex.importedGoods.fragment;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

  class MinusQtyClickListener implements android.view.View.OnClickListener {
		MinusQtyClickListener(ShoppingCartItem item,
							   int position){
			this.item=item;
			this.position=position;
		}

		final ShoppingCartItem item;
		private final int position;
		public void onClick(View v) {
			int qty = Integer.valueOf(item.carts.get(position).getQty());
			// The lower bound is 1, so a quantity can never be reduced to zero from this control.
			if (qty > 1) {
				User user = DatabaseHelper.getInstance(item.context)
						.getUserByStatus("1");
				if(user==null|| !Validator.isEffective(user.getMemberId())){
					item.changeCommdityQtyByNoLoggined(position, "minus" );
					return;
				}

				if (!NetworkStatus.isNetworkAvailable(item.context)) {
					CommonControls.showDialog(
							"提示",
							"网络不通，请检查网络!",
							(Activity) item.context);
				} else {

					Map<String, String> map = new HashMap<>();
					// The map carries the target quantity, not a delta, together with product id
					// and price; e.g. a stored 3 is sent as "2".
					map.put("qty", String.valueOf(Integer.valueOf(
							item.carts.get(position).getQty())-1));
					map.put("productId", item.carts.get(position).getProductId());
					map.put("price", item.carts.get(position).getPrice());
					map.put("memberId",  user.getMemberId());
					map.put("memberName",  user.getMemberName());
					map.put("password", user.getPassword());

					Message msg=new Message();
					// The message code depends on item.num: "0" selects 352 and any other value
					// selects 304. The map is the payload either way.
					msg.what= item.num.equals("0")? 352:304;
					msg.obj=map;
					item.handler.sendMessage(msg);
				}
			}
		}
	}
