/*
 * Handles results posted to the order list fragment by background tasks and row buttons, keyed by
 * msg.what. Task results arrive as an Object[] whose first element is the EcbReceipt, and its code
 * chooses between opening login, showing a toast, updating the fragment's list and adapter, or
 * starting payment. All work reads and writes the fragment's package fields, so it runs on the
 * thread this Handler is bound to.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.Map;

import org.json.JSONObject;

class OrderFragmentHandler extends Handler {

	final UserShoppingOrderFragment fragment;

	OrderFragmentHandler(UserShoppingOrderFragment fragment) {
		this.fragment = fragment;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			// order list loaded
			case 256:
			{
				// A fragment no longer attached to an activity has nothing to update, so the
				// result is dropped.
				if (fragment.getActivity() == null) {
					break;
				}
				Object[] message = (Object[]) msg.obj;
				EcbReceipt receipt = (EcbReceipt) message[0];

				// The pull-to-refresh spinner is stopped before looking at the code, so it ends
				// whatever the outcome.
				if (fragment.refreshList.isRefreshing()) {
					fragment.refreshList.onRefreshComplete();
				}

				// This case parses the code as an integer, where the other cases compare it as a
				// string.
				switch (Integer.valueOf(receipt.getCode())) {
					// Login is started for a result with step "0" and request code 0.
					case 0:
					{
						Intent intent = new Intent();
						intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
						intent.putExtra("step", "0");
						fragment.startActivityForResult(intent, 0);
						break;
					}
					// An empty result clears the list and swaps the list view for the empty view.
					case 1:
						if (Validator.isNotEmpty(fragment.list))
							fragment.list.clear();

						fragment.adapter.notifyDataSetChanged();
						fragment.emptyView.setVisibility(View.VISIBLE);
						fragment.refreshList.setVisibility(View.GONE);
						break;
					// The list contents are replaced rather than appended, so a refresh never
					// duplicates orders.
					case 2:
						if (Validator.isNotEmpty(fragment.list))
							fragment.list.clear();

						if (Validator.isNotEmpty(receipt.getOrderForms()))
							fragment.list.addAll(receipt.getOrderForms());

						fragment.adapter.notifyDataSetChanged();

						fragment.emptyView.setVisibility(View.GONE);
						fragment.refreshList.setVisibility(View.VISIBLE);
						break;
					// The list is left unchanged on a network failure; the toast asks the user to
					// pull down to retry.
					case 4:
						Toast.makeText(fragment.getActivity(), "网络连接异常,请向下滑动页面进行数据刷新！", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}
				break;
			}
			// pay button of an order clicked
			case 272:
			{
				Intent intent1 = new Intent();
				intent1.setAction("com.solnobex.importedGoods.activity.payment.SELECTTHIRDPAYCOMPANY");
				// msg.obj holds the row position boxed by OrderItemClickListener; an Integer 3
				// becomes "3" and then index 3, whose order number goes to the payment picker with
				// request code 3.
				intent1.putExtra("orderNo", fragment.list.get(Integer.valueOf(msg.obj.toString())).getOrderNo());
				fragment.startActivityForResult(intent1, 3);
				break;
			}
			// third party payment info loaded
			case 288:
			{
				Object[] message = (Object[]) msg.obj;
				EcbReceipt receipt = (EcbReceipt) message[0];
				switch (receipt.getCode()) {
					case "0":
						DialogHelper.startLoginFromFragment(fragment, null, 0);
						break;
					case "1":
						Toast.makeText(fragment.getActivity(), "没有该要支付的订单信息!", Toast.LENGTH_LONG).show();
						break;
					case "2":
					{
						// The third-party payment info from the receipt is turned into JSON and
						// handed to the fragment to start payment.
						JSONObject j = StringUtil.getPaymentJson(receipt.getThirdPayCopUrlInfo());
						fragment.startPay(j);

						break;
					}
					case "3":
						Toast.makeText(fragment.getActivity(), "获取第三方支付公司信息失败!", Toast.LENGTH_LONG).show();
						break;
					case "4":
						Toast.makeText(fragment.getActivity(), "网络服务异常!", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}
				break;
			}
			// Same code table as 288, but code 2 opens a web page from the receipt's payment URL
			// and code 0 starts login through DialogHelper.
			case 320:
			{
				Object[] message = (Object[]) msg.obj;
				EcbReceipt receipt = (EcbReceipt) message[0];

				switch (receipt.getCode()) {
					case "0":
						DialogHelper.startLoginActivity(fragment.getActivity(), "0", 0);
						break;
					case "1":
						Toast.makeText(fragment.getActivity(), "没有该要支付的订单信息!", Toast.LENGTH_LONG).show();
						break;
					case "2":
						DialogHelper.startWebActivityFromFragment(fragment, receipt.getCcbUrlinfo(), "1", 0);
						break;
					case "3":
						Toast.makeText(fragment.getActivity(), "获取第三方支付公司信息失败!", Toast.LENGTH_LONG).show();
						break;
					case "4":
						Toast.makeText(fragment.getActivity(), "网络服务异常!", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}

				break;
			}
			// the request parameters travel along as the second element
			case 304:
			{
				Object[] message = (Object[]) msg.obj;
				EcbReceipt receipt = (EcbReceipt) message[0];
				Map<?, ?> map = (Map<?, ?>) message[1];

				switch (receipt.getCode()) {
					case "0":
					{
						Intent intent = new Intent();
						intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
						intent.putExtra("step", "0");
						fragment.startActivityForResult(intent, 0);
						break;
					}
					case "1":
						// The "position" entry of the request map picks the row; for "2", element
						// 2 gets the receipt's pay state and pay date before the adapter redraws.
						fragment.list.get(Integer.valueOf((String) map.get("position"))).setPayState(receipt.getPayState());
						fragment.list.get(Integer.valueOf((String) map.get("position"))).setPayDate(receipt.getPayDate());
						fragment.adapter.notifyDataSetChanged();
						Toast.makeText(fragment.getActivity(), "订单已支付！", Toast.LENGTH_LONG).show();
						break;
					case "2":
						DialogHelper.startWebActivity(fragment.getActivity(), receipt.getCcbUrlinfo(), "1");
						break;
					case "3":
						Toast.makeText(fragment.getActivity(), "获取第三方支付公司信息失败!", Toast.LENGTH_LONG).show();
						break;
					case "4":
						Toast.makeText(fragment.getActivity(), "网络服务异常!", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}
				break;
			}
			default:
				break;
		}

		// Handled or not, the message is also passed to the base Handler.
		super.handleMessage(msg);
	}

}
