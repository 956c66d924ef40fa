/*
 * Delete action of the cart confirmation dialog. It closes the dialog first, then removes the row
 * at the stored position. If there is no status "1" user with an effective member id, the product
 * is deleted from the local database, the app's cart list is rebuilt and message 272 is posted.
 * Otherwise, if the network is up, the cart id goes to the server with the text "正在删除中", and the
 * receipt is expected as message 336.
 */
package com.solnobex.importedGoods.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

  class ConfirmDeleteListener  implements android.view.View.OnClickListener {
		ConfirmDeleteListener(DeleteCartItemClickListener parent,
							  AlertDialog dialog,
							  int position){
			this.parent=parent;
			this.dialog=dialog;
			this.position=position;
		}
		final DeleteCartItemClickListener parent;
		private final AlertDialog dialog;
		private final int position ;
		@Override
		public void onClick(View paramView) {
			// Dismissed before any other work, so the dialog closes even when a network dialog or
			// a silent return follows.
			dialog.dismiss();

			User user  = DatabaseHelper.getInstance(
					parent.item.context).getUserByStatus("1");
			if(user==null||!Validator.isEffective(user.getMemberId())) {
				/**
				 * 用户未登录状态，删除的也是未登录状态的商品
				 */
				//判断商品是否存在，长度
				if(parent.item.app.getCarts()!=null&& parent.item.app.getCarts().size()>0
						&&Validator.isEffective(parent.item.carts.get(position).getProductId())){
					// Reached only when the shared list is non-empty and the row's product id is
					// effective. Local rows are deleted by product id, while the server request
					// uses the cart row id.
					DatabaseHelper.getInstance(
							parent.item.context).deleteCarts(parent.item.carts.get(position).getProductId()+",");
					if(parent.item.app.getCarts()!=null&& parent.item.app.getCarts().size()>0){
						parent.item.app.getCarts().clear();
					}
					List<ShoppingCart> carts=DatabaseHelper.getInstance(parent.item.context).getCarts();
					// A null or empty reload leaves the shared list cleared instead of passing
					// null to addAll.
					if(carts!=null&&carts.size()>0){
						parent.item.app.getCarts().addAll(carts);
					}

					// Posted after the rebuild whether or not any rows remain.
					parent.item.handler.sendEmptyMessage(272);

				}
				return;
			}
			if (!NetworkStatus
					.isNetworkAvailable(parent.item.context)) {

				CommonControls.showDialog("提示",
						"网络不通，请检查网络!",
						(Activity) parent.item.context);
			} else {


				Map<String, String> map = new HashMap<>();
				map.put("cartIds",  parent.item.carts.get(position).getId()+",");
				map.put("memberId", user.getMemberId());
				map.put("memberName",  user.getMemberName());
				map.put("password",  user.getPassword());
				new ReceiptLoadTask<>(map, parent.item.handler,
						336, parent.item.context,
						"正在删除中", true, true, EcbReceipt.class,
						new String[] { "code" },
						"phone/deleteCartItem.jspx").execute("delectCartItem");
			}
		}
	}
