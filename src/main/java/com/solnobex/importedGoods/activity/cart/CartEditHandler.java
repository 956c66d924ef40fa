/*
 * Drives the cart edit screen from messages. Server answers for selection, quantity and deletion
 * arrive as an EcbReceipt in the first slot of an Object[] in msg.obj. On success, each changes
 * the app's cart items in memory and posts CART_LIST_REFRESH. That case redraws the list,
 * select-all box, footer, bottom bar and delete button from the updated data. A quantity change
 * starts its own network task when a CART_PERFORM_MODIFY message carries its parameters, and the
 * answer returns as CART_EDIT_MODIFY.
 */
package com.solnobex.importedGoods.activity.cart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 购物车编辑 - 消息处理器
 */
class CartEditHandler extends Handler {
	final ShoppingCartEditActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param shoppingCartEditActivity
	 *            购物车编辑页面
	 */
	CartEditHandler(ShoppingCartEditActivity shoppingCartEditActivity) {
		this.activity = shoppingCartEditActivity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		EcbReceipt receipt;
		switch (msg.what) {
		// Same value as CART_LIST_REFRESH; each successful change below posts this code instead of
		// redrawing by itself.
		case 272:// 刷新列表
			activity.listAdapter.setList(activity.app.getShoppingCartList());
			activity.listAdapter.notifyDataSetChanged();
			activity.selectAllBox.setChecked(activity.app.cartIsAllSelected(activity.app.getCarts()));

			if (activity.app.getCarts() != null && activity.app.getCarts().size() > 0) {
				activity.footerLayout.setVisibility(View.VISIBLE);
				activity.bottomBar.setVisibility(View.VISIBLE);
			} else {
				activity.footerLayout.setVisibility(View.INVISIBLE);
				activity.bottomBar.setVisibility(View.INVISIBLE);
				// An empty cart also leaves the edit screen.
				activity.onBackPressed();
			}
			// 判断按钮是否显示
			if(activity.app.getCartSelectSize(activity.app.getCarts())){
				activity.deleteButton.setVisibility(View.VISIBLE);
			} else {
				activity.deleteButton.setVisibility(View.INVISIBLE);
			}
			break;
		// Same value as CART_EDIT_SELECT.
		case 256: // 调用网络接口，设置商品选择状态
			receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
			// Integer.valueOf throws on a non-numeric code; codes other than 0, 2 and 4 fall
			// through with no action.
			switch (Integer.valueOf(receipt.getCode())) {
			case 0:// 登录超时，跳转登录页面
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);
				break;
			case 2:// 选择状态修改成功
					// 需要选择的
				String isSelected = receipt.getFlag();

				// 调用修改选择状态的接口成功
				String[] ids = receipt.getCartIds().split(",");
				// split drops the trailing empty string, so "3,7," yields "3" and "7"; every cart
				// whose id matches gets the returned flag as its selection state.
				for (String string : ids) {
					for(ShoppingCart cart : activity.app.getCarts()){
						if(cart.getId().equals(string)){
							cart.setIsSelected(isSelected);
						}
					}
				}
		        //重新构造数据
				activity.handler.sendEmptyMessage(CartEditHandler.CART_LIST_REFRESH);
				
				break;
			case 4:// 调用网络接口，返回网络异常
				Toast.makeText(activity, "网络异常，修改失败！", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		// msg.obj must be the text to show.
		case 288:// 输出信息
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		// Same value as CART_PERFORM_MODIFY. msg.obj carries the request parameters, and the
		// task's answer comes back as CART_EDIT_MODIFY, which case 320 handles.
		case 304:// 购买数量变更
			Map params = (Map) msg.obj;
			ReceiptLoadTask<ShoppingCart> task = new ReceiptLoadTask<ShoppingCart>(params, activity.handler,
					CartEditHandler.CART_EDIT_MODIFY, activity, null, true, true, EcbReceipt.class,
					new String[] { "code" }, "phone/changeCommodityQty.jspx");
			task.execute("changeCommodityQty");
			break;
		case 320:
			receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
			switch (Integer.valueOf(receipt.getCode())) {
			case 0:// 登录超时，跳转登录页面
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				// Unlike the other login redirects, this one is started for a result, with request
				// code 0.
				activity.startActivityForResult(intent, 0);
				break;
			case 2:// Code2表示成功
				for(ShoppingCart cart : activity.app.getCarts()){
					if(cart.getProductId().equals(receipt.getProductId())){
						cart.setQty(receipt.getQty());
						// The total is price times the new quantity before formatting; price
						// "12.5" and qty "3" give 37.5. Double.valueOf and Integer.valueOf throw
						// on non-numeric text.
						cart.setTotal(StringUtil.changePriceFormat(String.valueOf((double) Double.valueOf(cart.getPrice())
								* Integer.valueOf(receipt.getQty()))));
						// Only the first cart with the matching product id is updated.
						break;
					}
				}
				
		        //重新构造数据
				activity.handler.sendEmptyMessage(CartEditHandler.CART_LIST_REFRESH);
				break;
			case 4:// 调用网络接口，返回网络异常
				Toast.makeText(activity, "网络异常，修改失败！", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case CART_EDIT_DEL:
			receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
			switch (Integer.valueOf(receipt.getCode())) {
				case 0:// 登录超时，跳转登录页面
					Intent intent = new Intent();
					intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
					activity.startActivity(intent);
					break;
				case 2:// 删除成功
					String[] ids = receipt.getCartIds().split(",");
					for (String string : ids) {
						// Looping over a copy lets matching items be removed from the real list
						// inside the loop.
						for(ShoppingCart cart : new ArrayList<>(activity.app.getCarts())){
							if(cart.getId().equals(string)){
								activity.app.getCarts().remove(cart);
							}
						}
					}
					//重新构造数据
					activity.handler.sendEmptyMessage(CartEditHandler.CART_LIST_REFRESH);
					break;
				case 4:// 调用网络接口，返回网络异常
					Toast.makeText(activity, "网络异常，删除失败！", Toast.LENGTH_LONG).show();
					break;
			}
			break;
		}
		super.handleMessage(msg);
	}

	/**
	 * 监听操作 - 选择状态修改
	 */
	static final int CART_EDIT_SELECT = 256;

	/**
	 * 监听操作 - 更新购物车列表
	 */
	static final int CART_LIST_REFRESH = 272;

	/**
	 * 监听操作 - 输出提示信息
	 */
	static final int CART_WARNING = 288;

	/**
	 * 监听操作 - 变更购物车内容
	 */
	static final int CART_EDIT_MODIFY = 320;

	/**
	 * 监听操作 - 变更购物车内容
	 */
	static final int CART_PERFORM_MODIFY = 304;

	/**
	 * 监听操作 - 删除购物车内容 del
	 */
	static final int CART_EDIT_DEL= 336;
}
