/*
 * Confirms deletion of the selected cart items from the cart edit screen. If there is no user or
 * the user has no effective member id, the selected items are removed from the local database by
 * product id, the in-memory cart list is refilled from the database, and a list refresh is posted.
 * A logged-in user instead has the selected cart ids sent to the server through a ReceiptLoadTask,
 * which is given the handler and CART_EDIT_DEL; CartEditHandler reads that code's answer from
 * msg.obj.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车编辑 - 确认删除按钮的点击事件
 */
class CartEditActionClickListener implements OnClickListener {
	final ShoppingCartEditActivity activity;
	private final AlertDialog dialog;
	
	CartEditActionClickListener(ShoppingCartEditActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it closes even when one of the early returns below is
		// taken.
		dialog.dismiss();
		
		// 调用接口
		User user = DatabaseHelper.getInstance(activity).getUserByStatus("1");
		if (user == null || !Validator.isEffective(user.getMemberId())) {
			// 在本地删除对应数据
			if(activity.app.getCarts() != null && activity.app.getCarts().size() >0) {
				StringBuilder idBuilder = new StringBuilder();
				for(ShoppingCart cart : activity.app.getCarts()){
					if(cart.getIsSelected().equals("true")){
						// Ids are joined with a trailing comma, so selected products 5 and 9 give
						// "5,9,".
						idBuilder.append(cart.getProductId()).append(",");
					}
				}
			
				// When no item is selected, nothing is deleted or refreshed.
				if(Validator.isEffective(idBuilder.toString())){
					DatabaseHelper.getInstance(activity).deleteCarts(idBuilder.toString());
					// 查询购物车数量
					//清空
					if(activity.app.getCarts() != null && activity.app.getCarts().size() >0) {
						// The same list object is cleared and refilled from the database, not
						// replaced; if the query returns nothing, the list stays empty.
						activity.app.getCarts().clear();
					}
					
					List<ShoppingCart> carts= DatabaseHelper.getInstance(activity).getCarts();
					if (carts != null && carts.size() > 0) {
						activity.app.getCarts().addAll(carts);
					}
					activity.handler.sendEmptyMessage(CartEditHandler.CART_LIST_REFRESH);
				}				
			}
			return;
		}

		// 拼接提交信息
		StringBuilder idBuilder = new StringBuilder();
		for (ShoppingCart cart : activity.app.getCarts()) {
			if (cart.getIsSelected().equals("true")) {
				// Logged-in deletion sends cart ids, not the product ids the local branch uses.
				idBuilder.append(cart.getId()).append(",");
			}
		}
		// The network is checked before any task starts; offline, the user gets a dialog and
		// nothing is sent.
		if (!NetworkStatus.isNetworkAvailable(activity)) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!", activity);
			return;
		}

		Map idParams = new HashMap();
		idParams.put("cartIds", idBuilder.toString());
		idParams.put("memberId", user.getMemberId());
		idParams.put("memberName", user.getMemberName());
		idParams.put("password",user.getPassword());
		ReceiptLoadTask<ShoppingCart> checkoutTask = new ReceiptLoadTask<ShoppingCart>(idParams, activity.handler,
				CartEditHandler.CART_EDIT_DEL, activity, "正在删除中", true, true, EcbReceipt.class, new String[] { "code" },
				"phone/deleteCartItem.jspx");
		checkoutTask.execute("delectCartItem");
	}
}
