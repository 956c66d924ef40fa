/*
 * Confirms receipt of the current order from a dialog button. The dialog is closed, then
 * connectivity is checked. When offline it only shows a notice. When online it sends the order id
 * and the stored user's member id, name and password in a background task, whose reply goes to the
 * activity's handler tagged 336.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;

class OrderDetailConfirmReceiptListener implements View.OnClickListener {

    final UserOrderDetailActivity activity;
    private final AlertDialog dialog;

    OrderDetailConfirmReceiptListener(UserOrderDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the network check means the dialog closes even when no request is
        // sent.
        this.dialog.dismiss();
        //判断网络连接是否通畅
        if (!NetworkStatus.isNetworkAvailable(this.activity)) {
            CommonControls.showDialog("提示", "网络不通，请检查网络!", this.activity);
        } else {
            //获取用户信息
            final User user = DatabaseHelper.getInstance(this.activity).getUserByStatus("1");
            Map<String, String> productMap = new HashMap<>();

            productMap.put("id", this.activity.orderForm.getId());
            // Member fields come from the same status-"1" local user lookup that the address
            // listener uses.
            productMap.put("memberId", user.getMemberId());
            productMap.put("memberName", user.getMemberName());
            productMap.put("password", user.getPassword());

            new ReceiptLoadTask<Map<String, String>>(productMap, this.activity.handler, 336, this.activity, null,
                    true, false, EcbReceipt.class, new String[]{"code"}, "phone/setLogisticsStatusToEnd.jspx").execute("buyerConfirmReceipt");
        }

    }

}
