/*
 * Updates UserOrderDetailActivity from messages. 256 and 288 redraw from data already held, while
 * the other codes carry an array whose first element is the EcbReceipt from a ReceiptLoadTask.
 * Code 0 usually sends the user to login, 2 applies the result, and most 1, 3 or 4 codes show a
 * toast; unlisted codes do nothing. Several success branches start a fresh detail request back to
 * this handler as 272, so an address change or an order reload ends by repopulating the detail
 * list and redrawing the order view.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;
import com.solnobex.importedGoods.utils.ViewHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserOrderDetailHandler extends Handler {
	final UserOrderDetailActivity activity;

	UserOrderDetailHandler(UserOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 256:
			activity.refreshOrderView();
			break;
		case 272: // 获取订单详情完成
			Object[] resultOrderDetail = (Object[]) msg.obj;
			EcbReceipt receipOrderDetail = (EcbReceipt) resultOrderDetail[0];
			// The refresh animation ends before the code is checked, so a pull stops spinning
			// whatever the reply says.
			if (activity.refreshLayout.isRefreshing()) {
				activity.refreshLayout.onRefreshComplete();
			}
			
			switch (Integer.valueOf(receipOrderDetail.getCode())) {
			case 0: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(intent);
				break;
			case 1:
				Toast.makeText(activity, "加载网络数据失败！", Toast.LENGTH_LONG)
						.show();
				break;
			case 2:
				// The detail list is cleared and refilled in place, so an empty or missing list in
				// the reply leaves it empty.
				if (Validator.isNotEmpty(activity.details))
					activity.details.clear();
				if (Validator.isNotEmpty(receipOrderDetail.getDetails()))
					activity.details
							.addAll(receipOrderDetail.getDetails());
				activity.detailList.setVisibility(View.VISIBLE);
				activity.detailAdapter.notifyDataSetChanged();
				// The remark line shows the count that activity.app computes from the refreshed
				// details.
				activity.remarkText.setText(activity.app
						.getOrderFormDetailCount(activity.details));
				if (receipOrderDetail.getOrderForm() != null)
					activity.orderForm = receipOrderDetail.getOrderForm();
				// The refund is overwritten on every success and set to null when the reply has
				// none, while the order form is kept if the reply omits it.
				if (receipOrderDetail.getOrderRefund() != null) // 退款信息
					activity.orderRefund = receipOrderDetail
							.getOrderRefund();
				else
					activity.orderRefund = null;
				activity.refreshOrderView();
				
				break;
			case 4:
				Toast.makeText(activity, "网络连接异常,请向下滑动页面进行数据刷新！",
						Toast.LENGTH_LONG).show();
				break;
			}

			break;
		case 288:
			activity.detailList.setVisibility(View.VISIBLE);
			activity.detailAdapter.notifyDataSetChanged();
			ViewHelper
					.setPullLvHeight(activity.detailList, activity.detailAdapter);
			activity.remarkText.setText(activity.app
					.getOrderFormDetailCount(activity.details));
			break;

		case 336: // 修改订单状态完成
			Object[] resultModifyStatus = (Object[]) msg.obj;
			EcbReceipt receiptModifyStatus = (EcbReceipt) resultModifyStatus[0];
			switch (Integer.valueOf(receiptModifyStatus.getCode())) {
			case 0: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				activity.startActivityForResult(intent, 0);
				break;
			case 1:
				Toast.makeText(activity, "修改订单状态失败！", Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(activity, "网络异常！", Toast.LENGTH_LONG).show();
				break;
			case 2:
				// A successful confirmation sets status id "4" with its label and takes the order
				// time and the member's total points from the reply, then redraws.
				activity.flag = true;
				activity.orderForm.setOrderStatus("买家到货确认");
				activity.orderForm.setOrderStatusId("4");
				activity.orderForm.setOrderTime(receiptModifyStatus.getCreateTime());
				User user= DatabaseHelper.getInstance(activity).getUserByStatus("1");
				DatabaseHelper.getInstance(activity).setMemberTotalPoints(user.getMemberId(),receiptModifyStatus.getTotalPoints());
				activity.refreshOrderView();
				break;
			}

			break;
		case 320: // 删除订单完成
			Object[] resultDeleteOrder = (Object[]) msg.obj;
			EcbReceipt deleteReceipt = (EcbReceipt) resultDeleteOrder[0];
			switch (Integer.valueOf(deleteReceipt.getCode())) {
			case 0: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				activity.startActivityForResult(intent, 0);
				break;
			case 1:
				Toast.makeText(activity, "网络异常，取消订单失败！", Toast.LENGTH_LONG).show();
				break;
			case 2:
				activity.flag = true;
				Toast.makeText(activity, "取消订单成功！", Toast.LENGTH_LONG).show();
				// After a successful deletion the screen is left, with activity.flag set
				// beforehand.
				activity.onBackPressed();
				break;
			case 4:
				Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
				break;
			}

			break;
		case 304: // 获取第三方支付所需参数
			Object[] paymentParams = (Object[]) msg.obj;
			EcbReceipt paymentReceipt = (EcbReceipt) paymentParams[0];
			// This branch and the later ones switch on the code string directly rather than
			// parsing it as an integer.
			switch (paymentReceipt.getCode()) {
			case "0":
				DialogHelper.startLoginActivity(activity, "0", 0);
				break;
			case "1":
				Toast.makeText(activity, "没有该要支付的订单信息!", Toast.LENGTH_LONG)
						.show();
				break;
			case "2":
				// The third-party payment info in the reply is turned into a JSON object and
				// handed to activity.startPay.
				JSONObject paymentJson = StringUtil.getPaymentJson(paymentReceipt.getThirdPayCopUrlInfo());
				activity.startPay(paymentJson);
				break;
			case "3": // 获取第三方平台支付信息失败
				Toast.makeText(activity, "获取第三方支付公司信息失败!",
						Toast.LENGTH_LONG).show();
				break;
			case "4": // 网络异常,失败
				Toast.makeText(activity, "网络服务异常!", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case 368: // 重新获取订单信息完成
			Object[] addrObjs = (Object[]) msg.obj;
			EcbReceipt addrReceipt = (EcbReceipt) addrObjs[0];
			if (activity.refreshLayout.isRefreshing()) {
				activity.refreshLayout.onRefreshComplete();
			}
			switch (Integer.valueOf(addrReceipt.getCode())) {
			case 0: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				// Login here uses request code 5, unlike the 0 used by the other branches.
				activity.startActivityForResult(intent, 5);
				break;
			case 1:
				// Code 1 leaves the screen instead of showing a message.
				activity.flag = true;
				activity.onBackPressed();
				break;
			case 2:
				if (addrReceipt.getOrderForm() != null) {
					activity.orderForm = null;
					// The detail request uses the id of the newly received order form. Nothing is
					// requested if the reply has no form.
					activity.orderForm = addrReceipt.getOrderForm();

					User user = DatabaseHelper.getInstance(activity)
							.getUserByStatus("1");

					final Map<String, String> param = new HashMap<String, String>();
					param.put("memberId", user.getMemberId());
					param.put("memberName", user.getMemberName());
					param.put("password", user.getPassword());
					param.put("orderFormId", activity.orderForm.getId());

					final ReceiptLoadTask<EcbReceipt> loadTask = new ReceiptLoadTask<EcbReceipt>(
							param, activity.handler,
							272, activity,
							"正在加载中...", false, true, EcbReceipt.class,
							new String[] { "code" },
							"phone/getUserOrderDetailList.jspx");
					loadTask.execute(new String[] { "getUserOrderFormDetail" });
				}
				break;
			case 4:
				Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
				break;
			}

			break;

		case 384: // 获取自提门店地址完成
			Object[] plainOrderObjs = (Object[]) msg.obj;
			EcbReceipt plainOrderR = (EcbReceipt) plainOrderObjs[0];
			switch (plainOrderR.getCode()) {
			case "1":
				Toast.makeText(activity, "商家暂时不支持门店自提", Toast.LENGTH_LONG)
						.show();
				break;
			case "2":
				Intent intent = new Intent();
				// Code 2 opens the store-pickup address screen with the returned address under
				// request code 6. This switch has no login branch.
				intent.setAction("com.solnobex.importedGoods.activity.order.DELIEVERADDRESS");
				intent.putExtra("address", (Serializable) plainOrderR
						.getAddress());
				activity.startActivityForResult(intent, 6);
				break;
			case "4":
				Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case 400: // 修改订单地址完成
			Object[] saveAddrObjs = (Object[]) msg.obj;
			EcbReceipt saveAddrR = (EcbReceipt) saveAddrObjs[0];
			switch (saveAddrR.getCode()) {
			case "0":// 用户登录信息失效
				DialogHelper.startLoginActivity(activity, "", 0);
				break;
			case "1":
				Toast.makeText(activity, "修改订单地址失败！", Toast.LENGTH_LONG)
						.show();
				break;
			case "2":
				// activity.flag is set before the connectivity check, so it stays set even if the
				// reload below is skipped.
				activity.flag = true;
				if (!NetworkStatus
						.isNetworkAvailable(activity)) {
					CommonControls
							.showDialog("提示", "网络不通，请检查网络!",
									activity);
					// This break leaves the code switch, which skips the detail reload when
					// offline.
					break;
				}

				User user = DatabaseHelper.getInstance(activity)
						.getUserByStatus("1");

				final Map<String, String> param = new HashMap<String, String>();
				param.put("memberId", user.getMemberId());
				param.put("memberName", user.getMemberName());
				param.put("password", user.getPassword());
				// The reload uses activity.orderFormId, whereas the 368 branch uses the id of the
				// order form it just received.
				param.put("orderFormId", activity.orderFormId);

				final ReceiptLoadTask<EcbReceipt> loadTask = new ReceiptLoadTask<EcbReceipt>(
						param, activity.handler,
						272, activity,
						"正在加载中...", true, true, EcbReceipt.class,
						new String[] { "code" },
						"phone/getUserOrderDetailList.jspx");
				loadTask.execute(new String[] { "getUserOrderFormDetail" });
				break;
			case "4":
				// The server's own message is shown when it passes Validator.isEffective;
				// otherwise a generic service error is shown.
				Toast.makeText(
						activity,
						Validator.isEffective(saveAddrR.getMsg()) ? saveAddrR
								.getMsg() : "网络服务异常！", Toast.LENGTH_LONG)
						.show();
				break;
			}

			break;
		case 512: // 获取CCB支付信息
			Object[] ccbPointObjs = (Object[]) msg.obj;
			EcbReceipt ccbPointReceipt = (EcbReceipt) ccbPointObjs[0];
			switch (ccbPointReceipt.getCode()) {
			case "0":
				DialogHelper.startLoginActivity(activity, "0", 0);
				break;
			case "1":
				Toast.makeText(activity, "没有该要支付的订单信息!", Toast.LENGTH_LONG)
						.show();
				break;
			case "2":
				// The CCB payment page opens in a web activity with mode "1" and request code 0,
				// and activity.flag is set after starting it.
				DialogHelper.startWebActivityForResult(activity,
						ccbPointReceipt.getCcbUrlinfo(), "1", 0);
				activity.flag = true;
				break;
			case "3": // 获取第三方平台支付信息失败
				Toast.makeText(activity, "获取第三方支付公司信息失败!", Toast.LENGTH_LONG)
						.show();
				break;
			case "4": // 网络异常,失败
				Toast.makeText(activity, "网络服务异常!", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		}
		super.handleMessage(msg);

	};
}
