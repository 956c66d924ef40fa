/*
 * Handles the edit-order activity's messages by their what code. 272 recomputes the total text,
 * 256 refreshes all order info, 304 marks one order line as deleted or restored, and 288 reacts to
 * the server receipt for the order edit. Code 288 is the one SubmitOrderListener passes to its
 * ReceiptLoadTask, so the receipt for a submitted edit arrives in that branch. Codes not listed
 * are passed on unchanged.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.OrderFormDetail;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;

class OrderHandler extends Handler
{
	final EditUserOrderActivity activity;
	
	OrderHandler(EditUserOrderActivity activity)
	{
		this.activity = activity;
	}
	
  	public void handleMessage(Message msg) 
  	{
		switch (msg.what)
		{
			case 272: this.activity.totalPriceText.setText(this.activity.computeTotalPrice()); //更新订单总计
				break;
				
			case 256: this.activity.refreshOrderInfo(); //刷新所有信息
				break;
				
			case 304: //更新订单商品或删除
				// obj must be a String[] of index and delete flag; item[0] is parsed to an Integer
				// to look up the entry in details, so {"2","1"} sets the flag "1" on
				// details.get(2).
				String[] item = (String[])msg.obj;
				OrderFormDetail detail = this.activity.details.get(Integer.valueOf(item[0]));
				detail.setIsDelete(item[1]);
				// The list is redrawn and the total recomputed so the flag change shows in both.
				this.activity.orderDetailAdapter.notifyDataSetChanged();
				this.activity.totalPriceText.setText(this.activity.computeTotalPrice());
				break;
				
			case 288: //响应修改订单数据的回执单
				// obj must be an Object[] whose first element is the EcbReceipt; any other
				// elements are ignored.
				EcbReceipt receipt = (EcbReceipt)((Object[])msg.obj)[0];
				// A code outside "0" to "4" matches no case and nothing happens.
				switch (receipt.getCode())
				{
					case "0": //未登录
						DialogHelper.startLoginActivity(activity, "", 0);
						break;
					
					case "1": //修改订单失败
						Toast.makeText(activity, "修改订单失败！", Toast.LENGTH_LONG).show();
						break;
					
					case "2": //修改订单成功
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
						break;
						
					case "3": //订单商品全部删除
						// The isAllDelete extra tells the caller that the order now has no lines
						// left.
						Intent returnIntent = new Intent();
						returnIntent.putExtra("isAllDelete", "true");
						activity.setResult(Activity.RESULT_OK, returnIntent);
						activity.finish();
						break;
						
					case "4": //网络异常
						// The server's message is shown when Validator finds it effective;
						// otherwise the fixed fallback text is used.
						Toast.makeText(activity, Validator.isEffective(receipt.getMsg()) ? receipt.getMsg()
								: "网络服务异常！", Toast.LENGTH_LONG).show();
						break;
				}
				break;
				
			default:
				break;
		}
		
		super.handleMessage(msg);
  	}
}
