/*
 * Handles a pick from the order-detail address menu dialog. The dialog is closed first, then the
 * label at the tapped position in the activity's menuList is compared with two string resources.
 * One match opens a contract-address screen for result with request code 5. The other starts a
 * background request for the supplier's delivery address list, handing it the activity's handler
 * and the number 384. A label that matches neither resource only closes the dialog.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;

import java.util.HashMap;
import java.util.Map;

class OrderDetailAddressItemClickListener implements AdapterView.OnItemClickListener {

    private final AlertDialog dialog;
    final UserOrderDetailActivity activity;

    OrderDetailAddressItemClickListener(UserOrderDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        this.dialog.dismiss();
        if (this.activity.menuList.get(position).equals(this.activity.getString(R.string.user_account_contract_address))) {
            //获取用户信息
            final User user = DatabaseHelper.getInstance(this.activity).getUserByStatus("1");
            Intent intent = new Intent();
            intent.setAction("com.solnobex.importedGoods.activity.user.CONTRACTADDRESS");
            intent.putExtra("step", "0");
            intent.putExtra("memberId", user.getMemberId());
            intent.putExtra("a_id", "0");
            // Request code 5 is the value the activity's onActivityResult receives when this
            // screen returns.
            this.activity.startActivityForResult(intent, 5);
        } else if (this.activity.menuList.get(position).equals(this.activity.getString(R.string.user_account_choise_address))) {
            Map<String, String> productMap = new HashMap<>();
            productMap.put("supplierId", this.activity.orderForm.getSupplierId());
            // Only supplierId is sent, taken from the order on show; the handler and 384 passed
            // here let the activity's handler tell this reply apart from others.
            new ReceiptLoadTask<Map<String, String>>(productMap, this.activity.handler, 384,
                    this.activity, null, true, true, EcbReceipt.class,
                    new String[]{"code"}, "phone/getDelieverAddressList.jspx").execute("getDelieverAddressList");
        }
    }
}
