/*
 * Drives the order tracking screen in two steps. Message 272 builds a request from the stored
 * order id and the user returned by getUserByStatus("1"), then starts a ReceiptLoadTask given the
 * activity's handler and 288. Message 288 ends the pull-to-refresh spinner. On code 2 it shows the
 * waybill number and refills the activity's logistics list before notifying its adapter. Code 4
 * shows a network error toast. OrderTraceRefreshListener sends 272 again on each pull.
 */
package com.solnobex.importedGoods.activity.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单跟踪页面消息处理
 */
class OrderTraceHandler extends Handler {

    final OrderTraceActivity activity;

    OrderTraceHandler(OrderTraceActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 272:
                // 请求物流信息
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
                // 拉取单个订单物流信息
                User user = databaseHelper.getUserByStatus("1");
                final Map<String, String> param = new HashMap<String, String>();
                param.put("id", activity.orderForm.getId());
                param.put("memberId", user.getMemberId());
                param.put("memberName", user.getMemberName());
                param.put("password", user.getPassword());
                // activity.handler and 288 are handed to the task, matching the 288 case below
                // that reads the receipt from msg.obj.
                new ReceiptLoadTask<EcbReceipt>(param, activity.handler, 288, activity,
                        null, true, true, EcbReceipt.class, new String[] { "code" }, "phone/getLogisticsDetails.jspx")
                        .execute("getLogisticsDetail");
                break;
            case 288:
                // 停止加载进度
                if (activity.refreshLayout.isRefreshing()) {
                    activity.refreshLayout.onRefreshComplete();
                }
                // 解析物流信息
                EcbReceipt receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                // The code string is parsed as an integer, so a null or non-numeric code throws
                // here instead of reaching default.
                switch (Integer.valueOf(receipt.getCode())) {
                    case 2:
                        // The waybill row is only made visible when a mail number is usable, and
                        // this handler never hides it again.
                        if (Validator.isEffective(receipt.getMailno())) {
                            // 显示运单号
                            activity.logisticsContainer.setVisibility(View.VISIBLE);
                            activity.deliveryStatusText.setText(receipt.getMailno());
                        }
                        if (Validator.isNotEmpty(activity.list)) {
                            // The list is emptied and refilled in place rather than replaced, and
                            // notifyDataSetChanged below makes the adapter redraw from it.
                            activity.list.clear();
                        }
                        if (Validator.isNotEmpty(receipt.getLogisticsDetails())) {
                            activity.list.addAll(receipt.getLogisticsDetails());
                            activity.listView.setVisibility(View.VISIBLE);
                        } else {
                            // With no details the list view is hidden, and the list has already
                            // been emptied, so old entries do not come back.
                            activity.listView.setVisibility(View.GONE);
                        }
                        activity.logisticsAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        // 异常提示
                        Toast.makeText(activity, "网络异常！", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
