/*
 * Applies server replies to a payment list fragment. Each message carries an Object[] whose first
 * element is an EcbReceipt. What 256 refreshes the payment list, 272 passes a JSON payment
 * preparation to the fragment's in-app payment start, and 304 opens the returned URL in a web
 * screen through the fragment. It follows the same code scheme as UserOrderPayInfoHandler, but it
 * writes to fragment fields and shows toasts on the fragment's host activity.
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

class UserOrderPaymentHandler extends Handler {

    /**
     * Every branch reads or writes this fragment's list, adapter and views, so messages must be
     * handled on the UI thread that created the handler.
     */
    final UserOrderPaymentFragment fragment;

    UserOrderPaymentHandler(UserOrderPaymentFragment fragment1) {
        this.fragment = fragment1;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //请求完成事件
            case 256:
                // A list reply can arrive after the fragment has left its activity; in that case
                // the reply is dropped before any list or view is touched.
                if (fragment.getActivity() == null) {
                    break;
                }
                //获取参数
                Object[] params = (Object[]) msg.obj;
                final EcbReceipt receipt = (EcbReceipt) params[0];
                //处理请求完成事件
                if (fragment.orderListView.isRefreshing()) {
                    // The refresh is ended before the code is examined, so the spinner stops
                    // whatever the reply is.
                    fragment.orderListView.onRefreshComplete();
                }
                //根据返回代码进行相应处理
                switch (receipt.getCode()) {
                    //非法登录
                    case "0":
                        //启动登录窗口
                        DialogHelper.startLoginFromFragment(this.fragment, null, 0);
                        // Login starts from the fragment with a null second argument, whereas the
                        // 304 branch starts it from the host activity with "0".
                        break;
                    //无记录
                    case "1":
                        //清空已有的数据
                        if (Validator.isNotEmpty(this.fragment.orderPaymentList)) {
                            this.fragment.orderPaymentList.clear();
                        }
                        // The adapter is notified even when nothing was cleared, and the empty
                        // notice replaces the list view; the "2" branch swaps them back.
                        this.fragment.adapter.notifyDataSetChanged();
                        this.fragment.emptyText.setVisibility(View.VISIBLE);
                        this.fragment.orderListView.setVisibility(View.GONE);
                        break;
                    //数据正常返回
                    case "2":
                        //待支付订单列表
                        if (Validator.isNotEmpty(this.fragment.orderPaymentList)) {
                            // Replace, not append: with 5 rows shown and 3 returned, the list ends
                            // with those 3.
                            this.fragment.orderPaymentList.clear();
                        }
                        if (Validator.isNotEmpty(receipt.getOrderPaymentList())) {
                            this.fragment.orderPaymentList.addAll(receipt.getOrderPaymentList());
                        }
                        this.fragment.adapter.notifyDataSetChanged();
                        // Visibility is reset in both directions because an earlier "1" reply may
                        // have hidden the list.
                        this.fragment.emptyText.setVisibility(View.GONE);
                        this.fragment.orderListView.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        //网络异常提示
                        Toast.makeText(this.fragment.getActivity(), "网络连接异常,请向下滑动页面进行数据刷新！", Toast.LENGTH_LONG).show();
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
                        DialogHelper.startLoginFromFragment(this.fragment, null, 0);
                        break;
                    //支付记录不存在
                    case "1":
                        Toast.makeText(this.fragment.getActivity(), "没有该要支付的订单信息!", Toast.LENGTH_LONG).show();
                        break;
                    //支付预处理成功
                    case "2":
                        // StringUtil converts the receipt's third-party URL info string into the
                        // JSON that the fragment's payment start method takes.
                        JSONObject paymentJson = StringUtil.getPaymentJson(paymentReceipt.getThirdPayCopUrlInfo());
                        this.fragment.startAllinpayPay(paymentJson);
                        break;
                    //支付预处理失败
                    case "3":
                        Toast.makeText(this.fragment.getActivity(), "获取第三方支付公司信息失败!", Toast.LENGTH_LONG).show();
                        break;
                    //网络服务异常
                    case "4":
                        Toast.makeText(this.fragment.getActivity(), "网络服务异常!", Toast.LENGTH_LONG).show();

                        break;
                }

                break;
            case 304:
                //获取消息
                Object[] ccbParams = (Object[]) msg.obj;
                final EcbReceipt ccbReceipt = (EcbReceipt) ccbParams[0];
                //根据返回的结果对数据进行处理
                switch (ccbReceipt.getCode()) {
                    //非法登录代码返回
                    case "0":
                        //启动登录窗口
                        DialogHelper.startLoginActivity(this.fragment.getActivity(), "0", 0);
                        break;
                    //支付记录不存在
                    case "1":
                        Toast.makeText(this.fragment.getActivity(), "没有该要支付的订单信息!", Toast.LENGTH_LONG).show();
                        break;
                    //支付预处理成功
                    case "2":

                        // Started from the fragment, so the result for request code 0 returns to
                        // the fragment, while login in this branch goes through the activity.
                        DialogHelper.startWebActivityFromFragment(this.fragment, ccbReceipt.getCcbUrlinfo(), "1", 0);
                        break;
                    //支付预处理失败
                    case "3":
                        Toast.makeText(this.fragment.getActivity(), "获取第三方支付公司信息失败!", Toast.LENGTH_LONG).show();
                        break;
                    //网络服务异常
                    case "4":
                        Toast.makeText(this.fragment.getActivity(), "网络服务异常!", Toast.LENGTH_LONG).show();

                        break;
                }
                break;
        }
        // The base handleMessage is empty, so this call adds nothing for any code.
        super.handleMessage(msg);
    }
}
