package com.solnobex.importedGoods.activity.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.order.CommonShoppingOrderConfirmActivity;
import com.solnobex.importedGoods.domain.ReceiptAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExploreTest extends CartTestBase {
    @Test
    public void explore() {
        signIn("1");
        for (Object a : server.table("addresses")) {
            db().saveAddress(JSON.toJavaObject((com.alibaba.fastjson.JSONObject) a, ReceiptAddress.class));
        }
        ShoppingCartActivity cart = openAction(ShoppingCartActivity.class, new Intent("com.solnobex.importedGoods.activity.cart.SHOPPINGCART"));
        waitFor("carts", () -> app().getCarts().size() == 2);
        cart.findViewById(R.id.checkout).performClick();
        AlertDialog d = dialogWith(R.id.tv_msg);
        System.out.println("DIALOG " + texts(d.getWindow().getDecorView(), R.id.tv_msg));
        d.findViewById(R.id.dialog_right_label).performClick();
        Intent confirm = nextStarted(cart);
        System.out.println("CONFIRM " + confirm + " " + confirm.getExtras());
        CommonShoppingOrderConfirmActivity oc = openAction(CommonShoppingOrderConfirmActivity.class, confirm);
        waitFor("freight", () -> !((android.widget.TextView) oc.findViewById(R.id.freight_view)).getText().toString().isEmpty());
        View root = oc.getWindow().getDecorView();
        System.out.println("ADDR " + texts(root, R.id.receiptorAddress) + texts(root, R.id.receiptorName) + " freight " + texts(root, R.id.freight_view) + " total " + texts(root, R.id.info_price_view) + " tax " + texts(root, R.id.total_tax_currency_view) + " groups " + texts(root, R.id.activity_orderform_listview_father_title) + " fees " + texts(root, R.id.activity_orderform_fee_content) + texts(root, R.id.activity_orderform_delivery_type_content));
        oc.findViewById(R.id.submitOrder).performClick();
        AlertDialog d2 = dialogWith(R.id.dialog_left_label);
        d2.findViewById(R.id.dialog_right_label).performClick();
        AlertDialog d3 = dialogWith(R.id.ecb_button);
        System.out.println("ORDERS " + texts(d3.getWindow().getDecorView(), R.id.ed_name) + texts(d3.getWindow().getDecorView(), R.id.tv_msg_title) + " toast " + ShadowToast.getTextOfLatestToast());
        d3.findViewById(R.id.ecb_button).performClick();
        System.out.println("RESULT " + shadowOf(oc).getResultCode() + " " + shadowOf(oc).getResultIntent().getStringExtra("step") + " " + oc.isFinishing());
    }
}
