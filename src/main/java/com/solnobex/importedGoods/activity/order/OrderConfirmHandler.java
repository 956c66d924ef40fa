/*
 * Drives the order confirmation screen on the main thread. Message 256 redraws the order view, 304
 * handles the order submission receipt and 272 handles the freight receipt, while 288 and 320
 * redraw the freight and grand total from current values. Each receipt arrives as an Object array
 * whose first element is an EcbReceipt with a numeric code. Code 0 in either receipt opens the
 * login screen for a result.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.Freight;
import com.solnobex.importedGoods.domain.OrderFormDialog;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.List;

/**
 * <p>
 * 下单控制
 */
@SuppressLint("HandlerLeak")
class OrderConfirmHandler extends Handler {
	final CommonShoppingOrderConfirmActivity activity;

	OrderConfirmHandler(CommonShoppingOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// refresh the order view
		case 256:
			activity.refreshOrderView();
			break;

		// result of submitting the order
		case 304:
			Intent intent0;
			// Integer.valueOf throws NumberFormatException on a non-numeric code, and codes other
			// than 0, 1, 2 and 4 do nothing here.
			switch (Integer.valueOf(((EcbReceipt) ((Object[]) msg.obj)[0])
					.getCode())) {
			case 1:
				activity.showToast("提交订单失败，请重新提交!");
				break;

			case 2:
				List<OrderFormDialog> items = ((EcbReceipt) ((Object[]) msg.obj)[0])
						.getOrderFormDialogs();
				final AlertDialog dialog = new AlertDialog.Builder(activity)
						.create();
				// The dialog is not cancelable, so it stays open until one of its listeners acts,
				// and its done button finishes the activity with a result.
				dialog.setCancelable(false);
				DialogHelper.showOrderFormDialog(dialog, "订单提交成功", activity, items,
						new OrderConfirmItemClickListener(this),
						new OrderConfirmDoneListener(this));
				break;

			case 4:
				// Shows the server's message when it has content, and otherwise a generic network
				// failure text.
				activity.showToast(Validator
						.isEffective(((EcbReceipt) ((Object[]) msg.obj)[0])
								.getMsg()) ? ((EcbReceipt) ((Object[]) msg.obj)[0])
						.getMsg() : "网络异常，提交订单失败!");
				break;

			case 0:
				intent0 = new Intent();
				intent0.setAction("com.solnobex.importedGoods.activity.LOGIN");
				// Started for a result with request code 0, which comes back through the
				// activity's onActivityResult.
				activity.startActivityForResult(intent0, 0);
				break;
			}
			break;

		// result of fetching the freight
		case 272:
			Intent intent;
			switch (Integer.valueOf(((EcbReceipt) ((Object[]) msg.obj)[0])
					.getCode())) {
			case 1:
				activity.showToast("对不起，你的收货地址物流公司暂时不支持送货!");
				// Posts 288 so the totals are still drawn, using whatever freight the order forms
				// already hold.
				activity.handler
						.sendEmptyMessage(288);
				break;

			case 2:
				List<Freight> requiredFreightList = ((EcbReceipt) ((Object[]) msg.obj)[0])
						.getFreights();
				if (Validator.isNotEmpty(requiredFreightList)) {
					// Writes the returned freights into the order forms, then redraws the rows and
					// totals from them.
					activity.app.setTranFeeFromOrderFormConfirm(
							activity.orderForms, requiredFreightList);
					activity.orderAdapter.notifyDataSetChanged();
					// Freight is always shown with the CNY sign, whatever the carts' currency is.
					activity.freightView
							.setText(StringUtil
									.getCurrSign("CNY")
									+ StringUtil
											.changePriceFormat(activity.app
													.getTotalTranFee(activity.orderForms)));
					// Grand total is selected items plus total freight plus tax, prefixed with the
					// first selected cart's currency sign. For example, 100 + 12 + 8.5 gives 120.5
					// before formatting. get(0) needs at least one selected cart.
					activity.totalPriceView
							.setText(StringUtil
									.getCurrSign(activity.app.getSelectedCarts()
											.get(0).getCurrSymb())
									+ StringUtil
											.changePriceFormat((Double
													.valueOf(activity.app
															.getCartsSelectedItemAmountTotal())
													+ Double.valueOf(activity.app
															.getTotalTranFee(activity.orderForms)) + Double
													.valueOf(activity.totalTax))
													+ ""));
				} else {
					// An empty freight list is treated like code 1, but without the toast.
					activity.handler
							.sendEmptyMessage(288);
				}

				break;

			case 4:
				activity.showToast("网络异常，获取运费失败！");
				break;

			case 0:
				intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivityForResult(intent, 0);
				break;

			default:
				break;
			}
			break;

		// freight could not be fetched, show the current totals
		case 288:
			// Produces the same display as the end of freight case 2, plus an adapter refresh.
			activity.freightView.setText(StringUtil.getCurrSign("CNY")
					+ StringUtil.changePriceFormat(activity.app.getTotalTranFee(activity.orderForms)));
			activity.totalPriceView.setText(StringUtil
					.getCurrSign(activity.app.getSelectedCarts().get(0).getCurrSymb())
					+ StringUtil.changePriceFormat(
							(Double.valueOf(activity.app.getCartsSelectedItemAmountTotal())
							+ Double.valueOf(activity.app.getTotalTranFee(activity.orderForms))
							+ Double.valueOf(activity.totalTax)) + ""));
			activity.orderAdapter.notifyDataSetChanged();
			break;
			
		// update the displayed totals
		case 320:
			// Produces the same totals as 288, but without refreshing the order list.
			activity.freightView
			.setText(StringUtil
					.getCurrSign("CNY")
					+ StringUtil
							.changePriceFormat(activity.app
									.getTotalTranFee(activity.orderForms)));
			activity.totalPriceView
					.setText(StringUtil
							.getCurrSign(activity.app.getSelectedCarts()
									.get(0).getCurrSymb())
							+ StringUtil
									.changePriceFormat((Double
											.valueOf(activity.app
													.getCartsSelectedItemAmountTotal())
											+ Double.valueOf(activity.app
													.getTotalTranFee(activity.orderForms)) + Double
											.valueOf(activity.totalTax))
											+ ""));
			break;
		}
		super.handleMessage(msg);
	}
}
