/*
 * Exercises the cart tab on the main screen. For a guest each tap must change the local cart
 * table, and for a member it must change the server's cart rows. In both cases the totals, the
 * badge and the checkout count must follow. Guest steps call settle before reading the database,
 * while member steps poll with waitFor until the server and the screen agree.
 */
package com.solnobex.importedGoods.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;

/** The cart tab for a guest (local cart) and for a member (the server's cart). */
public class CartTabTest extends CartTestBase {

    @Test
    public void guestTabGroupsBySupplierAndChangesTheLocalCart() {
        // Milk at 15.80 and formula at 218.00, one of each and from two suppliers, give 233.80, a
        // badge of 2 and a checkout count of 2.
        guestCart("101", "105");
        MainActivity main = cartTab(2);
        View root = root(main);
        assertTrue(texts(root, R.id.subtotalText).containsAll(Arrays.asList("鲜品进口超市", "环球购")));
        assertText("￥233.80", main, R.id.total_price);
        waitFor("the badge", () -> "2".equals(text(main, R.id.badge_count)));
        assertText("去结算(2)", main, R.id.checkout_button);

        // The row count is read straight after the tap, before settle, and the milk's supplier
        // list must still hold one row.
        inRowOf(root, "澳洲全脂牛奶", R.id.commodity_add).performClick();
        assertEquals("the supplier's list keeps its own line", 1,
                ((ListView) inRowOf(root, "澳洲全脂牛奶", R.id.cartSubList)).getAdapter().getCount());
        settle();
        // Two milk: 2 × 15.80 + 218.00 = 249.60, and the badge counts 3 items.
        assertEquals("2", db().getCartByProductId("101").getQty());
        assertText("￥249.60", main, R.id.total_price);
        assertText("3", main, R.id.badge_count);
        // Two decreases starting from 2 reach 1, and the second one stops there.
        inRowOf(root, "澳洲全脂牛奶", R.id.commodity_decrease).performClick();
        settle();
        inRowOf(root, "澳洲全脂牛奶", R.id.commodity_decrease).performClick();
        settle();
        assertEquals("a line keeps at least one", "1", db().getCartByProductId("101").getQty());

        // Unselecting the formula's supplier leaves one milk counted, giving ￥15.80 and 去结算(1).
        inRowOf(root, "德国婴儿奶粉1段", R.id.supplierSelect).performClick();
        settle();
        assertEquals("false", db().getCartByProductId("105").getIsSelected());
        assertText("￥15.80", main, R.id.total_price);
        assertText("去结算(1)", main, R.id.checkout_button);
        main.findViewById(R.id.select_all_layout).performClick();
        settle();
        assertEquals("true", db().getCartByProductId("105").getIsSelected());
        assertText("去结算(2)", main, R.id.checkout_button);

        // Tapping the count opens a quantity dialog, and its left label applies the typed 3.
        inRowOf(root, "德国婴儿奶粉1段", R.id.commodity_count).performClick();
        AlertDialog quantity = dialogWith(R.id.quantity_edittext);
        ((EditText) quantity.findViewById(R.id.quantity_edittext)).setText("3");
        quantity.findViewById(R.id.dialog_left_label).performClick();
        assertEquals("the supplier's list keeps its own line", 1,
                ((ListView) inRowOf(root, "德国婴儿奶粉1段", R.id.cartSubList)).getAdapter().getCount());
        settle();
        assertEquals("3", db().getCartByProductId("105").getQty());
    }

    @Test
    public void memberTabChangesQuantitiesAndSelectionOnTheServer() {
        // Member 1's server cart holds two milk and one formula, hence a badge of 3.
        signIn("1");
        MainActivity main = cartTab(2);
        View root = root(main);
        waitFor("the badge", () -> "3".equals(text(main, R.id.badge_count)));

        inRowOf(root, "澳洲全脂牛奶", R.id.commodity_add).performClick();
        waitFor("three milk", () -> "3".equals(serverCart("1", "101").getString("qty")) && "4".equals(text(main, R.id.badge_count)));
        // 3 × 15.80 = 47.40 on the server row.
        assertEquals("47.40", serverCart("1", "101").getString("total"));

        inRowOf(root, "德国婴儿奶粉1段", R.id.commodity_count).performClick();
        AlertDialog quantity = dialogWith(R.id.quantity_edittext);
        ((EditText) quantity.findViewById(R.id.quantity_edittext)).setText("5");
        quantity.findViewById(R.id.dialog_left_label).performClick();
        waitFor("five formula", () -> "5".equals(serverCart("1", "105").getString("qty")));
        // The badge becomes 3 milk + 5 formula = 8; unselecting the formula afterwards leaves 3 at
        // checkout.
        waitFor("the typed quantity shown", () -> "8".equals(text(main, R.id.badge_count)));

        inRowOf(root, "德国婴儿奶粉1段", R.id.cartSelect).performClick();
        waitFor("formula unselected", () -> "false".equals(serverCart("1", "105").getString("isSelected"))
                && "去结算(3)".equals(text(main, R.id.checkout_button)));

        // A change made directly to the server row shows only after a pull-to-refresh reload: 6
        // milk + 5 formula = 11.
        serverCart("1", "101").put("qty", "6");
        pull(main.findViewById(R.id.shopping_cart_list));
        waitFor("the pulled cart", () -> "11".equals(text(main, R.id.badge_count)));
        assertTrue(texts(root, R.id.commodity_count).contains("6"));
    }
}
