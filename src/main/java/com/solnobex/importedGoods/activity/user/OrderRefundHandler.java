/*
 * Reacts to messages posted to the refund screen, keyed by msg.what: a request to load refund
 * info, and the results of loading, deleting and submitting a refund request. Each result carries
 * an Object[] whose first element is the EcbReceipt, and its code picks a toast, a login screen,
 * binding the refund into the activity, or leaving the screen.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;

class OrderRefundHandler extends Handler {

	final UserOrderRefundActivity activity;

	OrderRefundHandler(UserOrderRefundActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 256:
				// Message 256 carries no payload and only asks the activity to request the refund
				// info.
				activity.requestRefundInfo();
				break;
			// order refund loaded
			case 272:
			{
				Object[] message = (Object[]) msg.obj;
				EcbReceipt receipt = (EcbReceipt) message[0];

				switch (receipt.getCode()) {
					case "2":
						// A successful receipt without refund data changes nothing on screen.
						if (receipt.getOrderRefund() != null) {
							activity.bindRefundReceipt(receipt);
						}
						break;
					case "4":
						Toast
							.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG)
							.show();
						break;
					default:
						break;
				}

				break;
			}
			// refund request deleted
			case 288:
			{
				Object[] message = (Object[]) msg.obj;
				EcbReceipt receipt = (EcbReceipt) message[0];

				switch (receipt.getCode()) {
					case "1":
						Toast.makeText(activity, "删除退款申请失败！", Toast.LENGTH_LONG).show();
						break;
					case "2":
						Toast.makeText(activity, "删除退款申请成功！", Toast.LENGTH_LONG).show();
						// flag is set before onBackPressed, so it is already true when the back
						// handling runs.
						activity.flag = true;

						activity.onBackPressed();
						break;
					case "0": {
						// Login is started without a result, so the screen does not resume the
						// deletion afterwards.
						Intent intent = new Intent();
						intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
						activity.startActivity(intent);
						break;
					}
					case "4":
						Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}

				break;
			}
			// refund request submitted
			case 304:
			{
				Object[] message = (Object[]) msg.obj;
				EcbReceipt receipt = (EcbReceipt) message[0];

				switch (receipt.getCode()) {
					case "0": {
						Intent intent = new Intent();
						intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
						activity.startActivity(intent);
						break;
					}
					case "1":
						Toast.makeText(activity, "提交退款申请失败！", Toast.LENGTH_LONG).show();
						break;
					case "2":
						// flag is set on any successful submit, even when the receipt holds no
						// refund to display.
						activity.flag = true;
						if (receipt.getOrderRefund() != null) {
							activity.bindRefundReceipt(receipt);
						}
						Toast.makeText(activity, "提交退款申请成功！", Toast.LENGTH_LONG).show();
						break;
					case "3":
						Toast.makeText(activity, "提交退款申请失败！", Toast.LENGTH_LONG).show();
						break;
					case "4":
						Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}

				break;
			}
			default:
				break;
		}

		// Every message, matched or not, also reaches the base Handler.
		super.handleMessage(msg);

	}
}
