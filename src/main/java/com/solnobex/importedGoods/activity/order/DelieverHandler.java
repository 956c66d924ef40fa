/*
 * Handles results posted to the delivery settings screen, where message 256 carries an array whose
 * first element is an EcbReceipt and its code picks the update. Code 2 refills the activity's
 * address list with the returned addresses. Code 1 unchecks and locks the self-pickup option. Code
 * 4 locks self-pickup after a network failure. Both failure codes show their text through the
 * toast the activity keeps in pendingToast.
 */
package com.solnobex.importedGoods.activity.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.Validator;

/**
 * 配送信息配置页面消息处理
 */
class DelieverHandler extends Handler {

    // Activity
    final ShowDelieverActivity activity;

    DelieverHandler(ShowDelieverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // 解析返回结果
                EcbReceipt receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                // Codes other than 2, 1 and 4 change nothing.
                switch (receipt.getCode()) {
                    case "2":
                        // 刷新地址管理列表
                        if (Validator.isNotEmpty(activity.address)) {
                            // The list is emptied and refilled in place rather than replaced, so
                            // anything holding the same list object sees only the new addresses.
                            activity.address.clear();
                        }
                        activity.address.addAll(receipt.getAddress());
                        break;
                    case "1":
                        // 商家暂不支持门店自提
                        activity.selfPickupRadio.setChecked(false);
                        activity.selfPickupRadio.setClickable(false);
                        // Reusing the existing toast only swaps its text, so repeated messages
                        // replace one another instead of stacking up.
                        if (activity.pendingToast == null) {
                            activity.pendingToast = Toast.makeText(activity, "商家暂时不支持门店自提!", Toast.LENGTH_LONG);
                        } else {
                            activity.pendingToast.setText("商家暂时不支持门店自提!");
                        }
                        activity.pendingToast.show();
                        break;
                    case "4":
                        // 网络异常
                        activity.selfPickupRadio.setClickable(false);
                        if (activity.pendingToast == null) {
                            activity.pendingToast = Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG);
                        } else {
                            activity.pendingToast.setText("网络服务异常！");
                        }
                        activity.pendingToast.show();
                        break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
