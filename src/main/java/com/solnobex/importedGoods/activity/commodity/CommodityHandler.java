/*
 * Turns the product page's server replies into changes on the owning ShowCommodityActivity,
 * reading and writing that activity's fields directly: cart list, product, cart badge and collect
 * controls. Each reply message carries an Object array with an EcbReceipt at index 0, and the
 * receipt code picks the branch. Message 272 refreshes the cart badge, and this handler also sends
 * 272 to itself after it changes the cart list.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.Validator;

/**
 * 描述：处理商品页相关服务器返回.
 */
class CommodityHandler extends Handler {
	/**
	 * Owning activity, whose fields every branch reads or changes.
	 */
	final ShowCommodityActivity activity;

	CommodityHandler(ShowCommodityActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 272:// 更新购物车数量
			// The badge text is the app-wide count taken from the application object, but whether
			// it shows depends on the activity's own carts list. A null or empty list hides the
			// badge with INVISIBLE, so it still takes up layout space.
			if (activity.carts != null && activity.carts.size() > 0) {
				activity.cartCountView.setText(String.valueOf(activity.app
						.getCartsCount(activity.app.getCarts())));
				activity.cartCountView.setVisibility(View.VISIBLE);
			} else {
				activity.cartCountView.setVisibility(View.INVISIBLE);
			}
			break;
		case 288:
			Toast.makeText(activity, "网络服务异常，添加商品失败！", Toast.LENGTH_LONG)
					.show();

			break;
		// Collect reply. The button comes back and the spinner is hidden before the code is read,
		// so they reset for every code. A code that is not a number makes Integer.valueOf throw
		// NumberFormatException.
		case 304:
			Object[] result2 = (Object[]) msg.obj;
			EcbReceipt body2 = (EcbReceipt) result2[0];

			activity.collectButton.setVisibility(View.VISIBLE);
			activity.collectProgress.setVisibility(View.GONE);

			switch (Integer.valueOf(body2.getCode())) {
			// Code 0 opens the login screen through an intent action rather than a class name.
			case 0:
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);

				break;
			// Codes 1 and 2 have the same effect: the product is marked collected and the button
			// shows the selected, collected state.
			case 1:
				activity.product.setIsCollected("true");
				activity.collectButton.setSelected(true);
				activity.collectText.setText(activity
						.getString(R.string.collected));

				break;
			case 2:
				activity.product.setIsCollected("true");
				activity.collectButton.setSelected(true);
				activity.collectText.setText(activity
						.getString(R.string.collected));

				break;
			case 4:
				Toast.makeText(activity, "网络异常添加收藏失败！", Toast.LENGTH_LONG)
						.show();

				break;
			default:
				break;
			}

			break;
		// Add-to-cart reply. Code 2 replaces the activity's cart list with the receipt's carts and
		// then posts 272, so the badge refresh runs as a separate, later message.
		case 320:
			Object[] result3 = (Object[]) msg.obj;
			EcbReceipt body3 = (EcbReceipt) result3[0];

			switch (Integer.valueOf(body3.getCode())) {
			case 0:
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);

				break;
			case 1:
				// The wording depends on whether the product's isMember value passes
				// Validator.isEffective.
				Toast.makeText(
						activity,
						Validator.isEffective(activity.product.getIsMember()) ? "此商品只允许会员购买!"
								: "此商品只允许会员购买，请先申请会员！",
						Toast.LENGTH_LONG).show();

				break;
			case 2:
				if (activity.carts != null && activity.carts.size() > 0) {
					activity.carts.clear();
				}

				if (Validator.isNotEmpty(body3.getCarts())) {
					activity.carts.addAll(body3.getCarts());
				}

				activity.handler.sendEmptyMessage(272);
				break;
			case 4:
				Toast.makeText(activity, "网络服务异常，添加商品失败！", Toast.LENGTH_LONG)
						.show();
				break;
			default:
				break;
			}

			break;
		// Product detail reply. Codes 1 and 4 both show a toast and make the add-to-cart button
		// unclickable.
		case 336:
			Object[] result4 = (Object[]) msg.obj;
			EcbReceipt body4 = (EcbReceipt) result4[0];

			switch (body4.getCode()) {
			case "1":// 读取商品信息失败
				Toast.makeText(activity, "读取商品信息失败！", Toast.LENGTH_LONG)
						.show();
				activity.addToCartButton.setClickable(false);

				break;
			case "2":// 读取商品信息成功
				// The loaded product replaces the activity's one, and its id is recorded as a
				// footprint through DatabaseHelper. Its description then becomes the sliding
				// menu's base URL before showProduct runs.
				activity.product = body4.getProduct();

				DatabaseHelper dbHelper = DatabaseHelper
						.getInstance(activity);
				dbHelper.addFootprint(body4.getProduct().getId());

				activity.slidingMenu.setBaseUrl(activity.product
						.getDescription());
				activity.showProduct();

				break;
			case "4":// 网络服务异常
				Toast.makeText(activity, "网络异常，读取商品信息失败！", Toast.LENGTH_LONG)
						.show();
				activity.addToCartButton.setClickable(false);

				break;
			default:
				break;
			}

			break;
		// Membership application reply. Code 0 starts login for a result with request code 0 and
		// step "0", and code 2 calls loadProduct.
		case 352:
			Object[] result5 = (Object[]) msg.obj;
			EcbReceipt body5 = (EcbReceipt) result5[0];

			switch (body5.getCode()) {
			case "0":// 用户未登录
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				activity.startActivityForResult(intent, 0);

				break;
			case "1":
				Toast.makeText(activity, "你已申请，正在审核中！", Toast.LENGTH_LONG)
						.show();

				break;
			case "2":
				activity.loadProduct();

				break;
			case "3":
				Toast.makeText(activity, "你已是会员，不能重复申请！",
						Toast.LENGTH_LONG).show();
				break;
			case "4":// 网络服务异常
				Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG)
						.show();
				break;
			default:
				break;
			}

			break;
		// Cancel-collect reply, built like 304: the controls reset first, then code 2 unselects
		// the button and sets isCollected to "false". Code 1 changes nothing beyond that reset.
		case 368:
			Object[] result6 = (Object[]) msg.obj;
			EcbReceipt body6 = (EcbReceipt) result6[0];

			activity.collectButton.setVisibility(View.VISIBLE);
			activity.collectProgress.setVisibility(View.GONE);

			switch (Integer.valueOf(body6.getCode())) {
			case 0:
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);

				break;
			case 2:
				activity.collectButton.setSelected(false);
				activity.collectText.setText(activity
						.getString(R.string.collect));
				activity.product.setIsCollected("false");

				break;
			case 4:
				Toast.makeText(activity, "网络异常,取消商品收藏失败！", Toast.LENGTH_LONG)
						.show();

				break;
			default:
				break;
			}

			break;
		default:
			break;
		}
		// The base Handler also gets every message after the switch has handled it.
		super.handleMessage(msg);
	}
}
