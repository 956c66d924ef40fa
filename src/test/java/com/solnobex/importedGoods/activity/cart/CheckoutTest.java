/*
 * Checks what the cart tab's checkout button does. For a guest it first opens login for a result,
 * after which the local cart is merged into the member's server cart. For a member it either shows
 * a tax confirmation that leads to order confirmation, or stops with the server's message. The
 * checkout helper taps the button, then reads and dismisses the alert. That lets each blocking
 * condition be set in the server's tables, checked, and undone before the next one.
 */
package com.solnobex.importedGoods.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.user.EcbLoginActivity;
import com.solnobex.importedGoods.domain.OrderFormConfirm;
import com.solnobex.importedGoods.domain.ShoppingCart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Checkout from the cart tab, the login first for a guest, and the server's answers. */
public class CheckoutTest extends CartTestBase {
    private static final String LOGIN = "com.solnobex.importedGoods.activity.LOGIN";

    private static String checkout(MainActivity main) {
        main.findViewById(R.id.checkout_button).performClick();
        return alertMessage();
    }

    @Test
    public void guestSignsInTheLocalCartIsMergedAndTheTaxIsConfirmed() {
        // The guest holds one biscuit and three formula (3 × 218.00 = 654.00); qty and total are
        // set together on the local row.
        guestCart("103", "105");
        ShoppingCart formula = db().getCartByProductId("105");
        formula.setQty("3");
        formula.setTotal("654.00");
        db().updateCart(formula);
        MainActivity main = cartTab(2);

        main.findViewById(R.id.checkout_button).performClick();
        IntentForResult request = startedForResult(main);
        assertEquals(LOGIN, request.intent.getAction());
        assertEquals("0", request.intent.getStringExtra("step"));
        EcbLoginActivity login = open(EcbLoginActivity.class, request.intent);
        ((EditText) login.findViewById(R.id.login_mobile_edit)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // Delivering the login result makes the cart tab merge the carts. The server's one formula
        // plus the guest's three gives 4, the biscuit is added and the milk stays, so three lines
        // show and the local table is emptied.
        deliver(main, request, login);
        waitFor("the merged cart", () -> all(root(main), R.id.commodity_norms).size() == 3);
        assertEquals("4", serverCart("1", "105").getString("qty"));
        assertEquals("1", serverCart("1", "103").getString("qty"));
        assertTrue(db().getCarts().isEmpty());

        main.findViewById(R.id.checkout_button).performClick();
        AlertDialog tax = dialogWith(R.id.tv_msg);
        assertEquals("你要支付的总关税为：￥87.20", ((TextView) tax.findViewById(R.id.tv_msg)).getText().toString());
        // Confirming the tax dialog starts order confirmation with the same total tax and two
        // order groups, the first of them carrying tax.
        tax.findViewById(R.id.dialog_right_label).performClick();
        IntentForResult confirm = startedForResult(main);
        assertEquals("com.solnobex.importedGoods.activity.order.ORDERCONFIRM", confirm.intent.getAction());
        assertEquals("87.20", confirm.intent.getStringExtra("totalTax"));
        List<?> groups = (List<?>) confirm.intent.getSerializableExtra("orderFormConfirmList");
        assertEquals(2, groups.size());
        assertEquals("true", ((OrderFormConfirm) groups.get(0)).getHasTax());
    }

    @Test
    public void checkoutStopsOnStockLimitsQuotaOffSaleAndAnEndedSession() {
        signIn("1");
        // A salesVolumn of 120 on the formula line trips the stock or purchase-limit check, while
        // 60 passes it.
        serverCart("1", "105").put("salesVolumn", "120");
        MainActivity main = cartTab(2);
        assertEquals("你购买的数量已超出库存或限购数量！", checkout(main));
        serverCart("1", "105").put("salesVolumn", "60");
        pull(main.findViewById(R.id.shopping_cart_list));
        // Waits until the app's held cart has reloaded; otherwise the next checkout would still
        // see 120.
        waitFor("the reloaded cart", () -> app().getCarts().stream().noneMatch(c -> "120".equals(c.getSalesVolumn())));

        // Three taxed formula orders stamped with the current time reach the three-per-day limit,
        // and clearing the table lifts it.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < 3; i++) {
            JSONObject order = new JSONObject();
            order.put("memberId", "1");
            order.put("hasTax", "true");
            order.put("orderTime", now);
            order.put("details", JSONArray.parse("[{\"productId\":\"105\"}]"));
            server.table("orders").add(order);
        }
        assertEquals("相同种类的行邮税商品一天限购3次！", checkout(main));
        server.table("orders").clear();

        JSONObject member = server.find("members", "id", "1");
        // A member allowance of 100.00 trips the yearly quota message, and 20000.00 lifts it.
        member.put("limitedAmount", "100.00");
        assertTrue(checkout(main).startsWith("你购买商品的免税额度已超出年度限额"));
        member.put("limitedAmount", "20000.00");

        server.find("products", "id", "105").put("isOnline", "false");
        assertEquals("德国婴儿奶粉1段已下架，请删除后再结算！", checkout(main));

        // Once the stored password no longer matches the server's, checkout sends the member to
        // login again.
        member.put("password", "changed");
        main.findViewById(R.id.checkout_button).performClick();
        assertEquals(LOGIN, startedForResult(main).intent.getAction());
    }
}
