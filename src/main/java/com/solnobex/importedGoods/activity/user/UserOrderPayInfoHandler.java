/*
 * Applies server replies to the pending-payment info screen. Each message carries an Object[]
 * whose first element is an EcbReceipt. What 256 is the order list load, 272 is a payment
 * preparation whose JSON reply starts in-app payment, and 304 is a preparation whose URL reply
 * opens a web screen for result. Within each case the receipt code picks the branch, and "0"
 * always sends the user to login. Codes that no case lists change nothing.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import org.json.JSONObject;

/**
 * 用户待付款订单处理Handler
 */
class UserOrderPayInfoHandler extends Handler {
    /**
     * Created with the no-argument Handler constructor, so messages run on the thread that built
     * it; that must be the UI thread, because every branch changes the activity's views.
     */
    final UserOrderPayInfoActivity activity;

    UserOrderPayInfoHandler(UserOrderPayInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                //获取参数
                Object[] params = (Object[]) msg.obj;
                // Only element 0 of the array is read; a code outside 0, 1, 2 and 4 ends the
                // refresh and nothing more.
                final EcbReceipt receipt = (EcbReceipt) params[0];
                //处理请求完成事件
                if (activity.orderListView.isRefreshing()) {
                    activity.orderListView.onRefreshComplete();
                }
                //根据返回代码进行相应处理
                switch (receipt.getCode()) {
                    //非法登录
                    case "0":
                        //启动登录窗口
                        DialogHelper.startLoginActivity(activity, "0", 0);
                        break;
                    //无记录
                    case "1":
                        //清空已有的数据
                        if (Validator.isNotEmpty(activity.orderFormList)) {
                            activity.orderFormList.clear();

                            // The adapter is notified only when rows were actually removed.
                            activity.adapter.notifyDataSetChanged();
                        }
                        // With no orders, the payment block and receipt text are hidden and the
                        // empty notice is shown; the "2" branch reverses all three.
                        activity.payInfoLayout.setVisibility(View.GONE);
                        activity.receiptText.setVisibility(View.GONE);
                        activity.emptyText.setVisibility(View.VISIBLE);

                        break;
                    //数据正常返回
                    case "2":
                        activity.payInfoLayout.setVisibility(View.VISIBLE);
                        activity.receiptText.setVisibility(View.VISIBLE);
                        activity.emptyText.setVisibility(View.GONE);
                        //待支付订单列表
                        if (Validator.isNotEmpty(activity.orderFormList)) {
                            // Old rows are replaced, not merged, so a refresh never duplicates
                            // orders: with 3 shown and 2 returned, 2 remain.
                            activity.orderFormList.clear();
                        }
                        if (Validator.isNotEmpty(receipt.getOrderForms())) {
                            activity.orderFormList.addAll(receipt.getOrderForms());
                        }
                        // Notified in every case here, so a reply with no orders still redraws an
                        // emptied list.
                        activity.adapter.notifyDataSetChanged();
                        //支付记录信息
                        if (receipt.getOrderPaymentInfo() != null) {
                            // The payment block shown above stays visible only when the receipt
                            // carries payment info; otherwise it and the receipt text are hidden
                            // again.
                            activity.showPaymentInfo(receipt.getOrderPaymentInfo());
                        } else {
                            activity.payInfoLayout.setVisibility(View.GONE);
                            activity.receiptText.setVisibility(View.GONE);
                        }
                        break;
                    case "4":
                        //网络异常提示
                        Toast.makeText(activity, "网络连接异常,请向下滑动页面进行数据刷新！", Toast.LENGTH_LONG).show();
                        // Rows already on screen are kept, so the user can retry by pulling down.
                        break;
                }
                break;
            case 272:
                //获取消息
                Object[] payParams = (Object[]) msg.obj;
                final EcbReceipt paymentReceipt = (EcbReceipt) payParams[0];
                //根据返回的结果对数据进行处理
                switch (paymentReceipt.getCode()) {
                    //非法登录代码返回
                    case "0":
                        //启动登录窗口
                        DialogHelper.startLoginActivity(activity, "0", 0);
                        break;
                    //支付记录不存在
                    case "1":
                        Toast.makeText(activity, "没有该要支付的订单信息!", Toast.LENGTH_LONG).show();
                        break;
                    //支付预处理成功
                    case "2":
                        // StringUtil turns the receipt's third-party URL info string into the JSON
                        // object that the activity's payment start method takes.
                        JSONObject paymentJson = StringUtil.getPaymentJson(paymentReceipt.getThirdPayCopUrlInfo());
                        activity.startAllinpayPay(paymentJson);
                        break;
                    //支付预处理失败
                    case "3":
                        Toast.makeText(activity, "获取第三方支付公司信息失败!", Toast.LENGTH_LONG).show();
                        break;
                    //网络服务异常
                    case "4":
                        Toast.makeText(activity, "网络服务异常!", Toast.LENGTH_LONG).show();

                        break;
                }

                break;
            // No JSON is parsed in this flow: the receipt's URL info goes to a web screen started
            // for result with request code 0 and the argument "1".
            case 304:
                //获取消息
                Object[] ccbParams = (Object[]) msg.obj;
                final EcbReceipt ccbReceipt = (EcbReceipt) ccbParams[0];
                //根据返回的结果对数据进行处理
                switch (ccbReceipt.getCode()) {
                    //非法登录代码返回
                    case "0":
                        //启动登录窗口
                        DialogHelper.startLoginActivity(activity, "0", 0);
                        break;
                    //支付记录不存在
                    case "1":
                        Toast.makeText(activity, "没有该要支付的订单信息!", Toast.LENGTH_LONG).show();
                        break;
                    //支付预处理成功
                    case "2":

                        DialogHelper.startWebActivityForResult(activity, ccbReceipt.getCcbUrlinfo(), "1", 0);
                        break;
                    //支付预处理失败
                    case "3":
                        Toast.makeText(activity, "获取第三方支付公司信息失败!", Toast.LENGTH_LONG).show();
                        break;
                    //网络服务异常
                    case "4":
                        Toast.makeText(activity, "网络服务异常!", Toast.LENGTH_LONG).show();

                        break;
                }
                break;
        }
        // The base Handler's handleMessage is empty, so this call adds nothing for any message.
        super.handleMessage(msg);
    }
}
