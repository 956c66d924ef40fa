/*
 * Handles login replies for the login screen. Message 272 carries an Object array whose first
 * element is the server's EcbReceipt. Codes 4 and 1 show toasts. Code 2 replaces every stored
 * member with the returned user, syncs that user's addresses, and then posts message 288. Message
 * 288 returns RESULT_OK with the incoming "step" extra and closes the screen.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.Validator;

import java.util.List;

class EcbLoginHandler extends Handler {

    final EcbLoginActivity activity;

    EcbLoginHandler(EcbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int code;
        User user;
        switch (msg.what) {
            case 272:
                EcbReceipt receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                code = Integer.valueOf(receipt.getCode());
                switch (code) {
                    case 4:
                        Toast.makeText(activity, "网络异常，连接服务器失败！", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        Toast.makeText(activity, "用户名或密码错误，或用户不存在！", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        user = receipt.getUser();
                        // The stored password comes from the edit field, not from the receipt.
                        activity.password = activity.passwordEdit.getEditableText().toString();
                        user.setPassword(activity.password);
                        // Clearing all members before the insert leaves the logged-in user as the
                        // only stored member.
                        DatabaseHelper.getInstance(activity).deleteAllMembers();
                        DatabaseHelper.getInstance(activity).insertUser(user);
                        List<ReceiptAddress> addresses = receipt.getAddress();
                        if (Validator.isListEffective(addresses)) {
                            for (ReceiptAddress address : addresses) {
                                DatabaseHelper.getInstance(activity).saveAddress(address);
                            }
                        } else {
                            // With no usable address list, this user's stored addresses are
                            // deleted so the local copy matches the empty reply.
                            DatabaseHelper.getInstance(activity).deleteMemberAddressesByMemberId(
                                    user.getMemberId());
                        }
                        // Queues message 288 on the activity's handler, whose 288 branch closes
                        // the screen after this message returns.
                        activity.handler.sendEmptyMessage(288);
                        break;
                }
                break;
            case 288:
                Intent intent = new Intent();
                // Copies back the "step" extra the screen was started with, so the caller receives
                // it in the result.
                intent.putExtra("step", activity.getIntent().getStringExtra("step"));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
