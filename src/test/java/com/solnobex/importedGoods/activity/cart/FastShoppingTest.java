/*
 * Covers the fast-shopping screen that a supermarket merchant reaches from the home menu's first
 * cell, where products are added by scanning barcodes. scan drives the scanner activity through
 * its manual-entry dialog and delivers the code back, and the screen then looks the product up.
 * For a guest the line goes to the local cart, and for a member it goes to the server's cart, with
 * only this supermarket's lines listed. The tests then check totals, refusals shown as toasts, the
 * product, checkout and edit intents, and deletion.
 */
package com.solnobex.importedGoods.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.utils.EcbGridView;
import com.zxing.activity.CaptureActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fast shopping in a supermarket, from the home menu's first cell. */
public class FastShoppingTest extends CartTestBase {

    /** A supermarket merchant chosen earlier; the home menu's "立即购物" opens fast shopping. */
    private static FastShoppingActivity fastShopping() {
        // The stored business type and org code make the home menu build the three-cell
        // supermarket menu.
        db().setBusinessType("超市");
        db().setOrgCode("SC1001");
        MainActivity main = startApp();
        EcbGridView menu = (EcbGridView) main.findViewById(R.id.menu_grid);
        waitFor("the supermarket menu", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == 3);
        // Cell 0 opens fast shopping with a plain start by action.
        shadowOf(menu).performItemClick(0);
        Intent fast = nextStarted(main);
        assertEquals("com.solnobex.importedGoods.activity.cart.FASTSHOPPING", fast.getAction());
        return openAction(FastShoppingActivity.class, fast);
    }

    /** Opens the scanner, types the code into its manual entry and hands the result back. */
    private static void scan(FastShoppingActivity fast, String barcode) {
        fast.findViewById(R.id.scanTextView).performClick();
        IntentForResult request = startedForResult(fast);
        // The scanner is told that the request comes from the supermarket.
        assertEquals("superMarket", request.intent.getStringExtra("type"));
        CaptureActivity scanner = open(CaptureActivity.class, request.intent);
        scanner.findViewById(R.id.capture_input).performClick();
        // Manual entry shows the latest dialog, and its right label submits the typed code.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_edittext)).setText(barcode);
        input.findViewById(R.id.dialog_right_label).performClick();
        deliver(fast, request, scanner);
    }

    @Test
    public void guestScansIntoTheLocalCartAndOpensTheProduct() {
        FastShoppingActivity fast = fastShopping();
        // A fresh guest starts with the empty-cart layout showing.
        assertEquals(View.VISIBLE, fast.findViewById(R.id.emptyCartLayout).getVisibility());
        scan(fast, "6901234000101");
        waitFor("the scanned milk", () -> db().getCartByProductId("101") != null);
        // Scanning the same code again raises the line's quantity rather than adding a line: 2 ×
        // 15.80 = 31.60.
        scan(fast, "6901234000101");
        waitFor("a second milk", () -> "2".equals(db().getCartByProductId("101").getQty()));
        assertEquals("31.60", db().getCartByProductId("101").getTotal());
        assertText("￥31.60", fast, R.id.totalPriceText);

        // Product 102 is members-only and the all-zero code matches nothing. Each ends in a toast,
        // and 102 is never added to the local cart.
        scan(fast, "6901234000102");
        waitFor("members only", () -> "此商品只允许会员购买！".equals(ShadowToast.getTextOfLatestToast()));
        scan(fast, "0000000000000");
        waitFor("unknown code", () -> "没有该条码的商品信息！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(db().getCartByProductId("102"));

        inRowOf(root(fast), "澳洲全脂牛奶", R.id.priceLayout).performClick();
        IntentForResult product = startedForResult(fast);
        assertEquals("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY", product.intent.getAction());
        assertEquals("101", product.intent.getStringExtra("productId"));
    }

    @Test
    public void memberScansIntoTheServerCartChecksOutAndDeletes() {
        signIn("1");
        FastShoppingActivity fast = fastShopping();
        // Member 1's server cart also holds formula from another supplier, yet only the milk is
        // listed on this supermarket's screen.
        waitFor("the supermarket's line of the server cart",
                () -> Arrays.asList("澳洲全脂牛奶").equals(texts(root(fast), R.id.commodity_norms)));
        scan(fast, "6901234000103");
        waitFor("the supermarket's lines with the biscuits", () -> serverCart("1", "103") != null
                && Arrays.asList("澳洲全脂牛奶", "德国黑麦饼干").equals(texts(root(fast), R.id.commodity_norms)));

        // Checkout asks for confirmation first, and its right label starts order confirmation.
        fast.findViewById(R.id.checkoutButton).performClick();
        dialogWith(R.id.dialog_right_label).findViewById(R.id.dialog_right_label).performClick();
        assertEquals("com.solnobex.importedGoods.activity.order.ORDERCONFIRM", startedForResult(fast).intent.getAction());
        fast.findViewById(R.id.editButton).performClick();
        assertEquals("com.solnobex.importedGoods.activity.cart.CARTEDIT", startedForResult(fast).intent.getAction());

        // The bottom bar's delete (each row's own delete button is hidden on this screen).
        View delete = all(root(fast), R.id.deleteButton).get(2);
        // The bar's delete is visible and, after confirmation, removes the selected lines, which
        // here are both lines.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        dialogWith(R.id.dialog_right_label).findViewById(R.id.dialog_right_label).performClick();
        waitFor("the emptied list", () -> fast.findViewById(R.id.emptyCartLayout).getVisibility() == View.VISIBLE);
        assertNull(serverCart("1", "101"));
        assertNull(serverCart("1", "103"));
        // With no lines left the order amount is zero, and checkout is refused with an alert.
        fast.findViewById(R.id.checkoutButton).performClick();
        assertEquals("下单金额必须大于0！", alertMessage());
    }
}
