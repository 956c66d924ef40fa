/*
 * Dismisses its dialog, then sends the stored user's credentials and the shown product's seller id
 * to the membership endpoint through a ReceiptLoadTask. The task returns its result to the
 * activity handler as message 352.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;

import java.util.HashMap;
import java.util.Map;

class MemberShipClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final ShowCommodityActivity activity;

    MemberShipClickListener(ShowCommodityActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The user stored with status "1" supplies the memberId, memberName and password sent with
        // the request.
        User user = DatabaseHelper.getInstance(activity)
                .getUserByStatus("1");
        Map<String, String> info = new HashMap<String, String>();
        info.put("memberId", user.getMemberId());
        info.put("memberName", user.getMemberName());
        info.put("password", user.getPassword());
        // sellerId comes from the member ID of the product the activity is currently showing.
        info.put("sellerId", activity.product.getMemberID());

        ReceiptLoadTask<EcbReceipt> task = new ReceiptLoadTask<EcbReceipt>(
                info, activity.handler, 352,
                activity, null, true, true, EcbReceipt.class,
                new String[]{"code"}, "phone/getMemberShipReceipt.jspx");
        // The action name passed to execute selects the membership call inside the task.
        task.execute(new String[]{"getMemberShip"});
    }
}
