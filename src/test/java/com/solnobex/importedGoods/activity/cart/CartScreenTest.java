/*
 * Exercises the cart screen reached from a product page and the cart editor, checking a member's
 * cart in the server's tables and a guest's cart in the local database. Each test starts from
 * signIn or guestCart and opens each activity by replaying the intent the app started. Screens
 * started for a result get their outcome back through deliver, so the caller reacts as it would on
 * return.
 */
package com.solnobex.importedGoods.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.commodity.ShowCommodityActivity;
import com.solnobex.importedGoods.activity.search.CatalogueTestBase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The cart screen from the product page, and editing the cart. */
public class CartScreenTest extends CartTestBase {
    private static final String SHOW_COMMODITY = "com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY";

    /** The product page (from a search result) and its cart icon open the cart screen. */
    private static ShoppingCartActivity cartFromProductPage() {
        // The product page gets a catalogue row for the milk, and its cart icon must start the
        // cart by action.
        ShowCommodityActivity product = open(ShowCommodityActivity.class, CatalogueTestBase.productRow("澳洲全脂牛奶", 1));
        product.findViewById(R.id.cartLayout).performClick();
        Intent cart = nextStarted(product);
        assertEquals("com.solnobex.importedGoods.activity.cart.SHOPPINGCART", cart.getAction());
        return openAction(ShoppingCartActivity.class, cart);
    }

    @Test
    public void cartScreenShowsTheMembersCartAndOpensAProduct() {
        signIn("1");
        ShoppingCartActivity cart = cartFromProductPage();
        // Member 1's server cart holds milk and formula under two suppliers: two milk at 15.80
        // plus one formula at 218.00 gives 249.60, and the checkout count 3 is the sum of the
        // quantities.
        waitFor("the server cart", () -> all(root(cart), R.id.commodity_norms).size() == 2);
        assertTrue(texts(root(cart), R.id.subtotalText).containsAll(Arrays.asList("鲜品进口超市", "环球购")));
        assertText("￥249.60", cart, R.id.price);
        assertText("结算(3)", cart, R.id.checkout);

        // Tapping the formula row's price area opens its product page for a result, with productId
        // 105 and step 0.
        inRowOf(root(cart), "德国婴儿奶粉1段", R.id.priceLayout).performClick();
        IntentForResult product = startedForResult(cart);
        assertEquals(SHOW_COMMODITY, product.intent.getAction());
        assertEquals("105", product.intent.getStringExtra("productId"));
        assertEquals("0", product.intent.getStringExtra("step"));
    }

    @Test
    public void editDeletesTheSelectedLinesAndTheEmptiedCartReturns() {
        signIn("1");
        ShoppingCartActivity cart = cartFromProductPage();
        waitFor("the server cart", () -> all(root(cart), R.id.commodity_norms).size() == 2);
        // The edit button starts the editor for a result, so the editor's outcome must later be
        // delivered back to the cart.
        cart.findViewById(R.id.edit_or_done).performClick();
        IntentForResult edit = startedForResult(cart);
        ShoppingCartEditActivity editor = openAction(ShoppingCartEditActivity.class, edit.intent);
        assertEquals(View.VISIBLE, inRowOf(root(editor), "澳洲全脂牛奶", R.id.deleteButton).getVisibility());

        // The bottom bar's delete removes every selected line; both lines are selected here, so
        // confirming empties the cart and the editor closes itself.
        editor.findViewById(R.id.delete).performClick();
        dialogWith(R.id.dialog_right_label).findViewById(R.id.dialog_right_label).performClick();
        waitFor("the emptied editor to close", editor::isFinishing);
        assertNull(serverCart("1", "101"));
        assertNull(serverCart("1", "105"));
        // The cart only reloads into its empty layout after deliver hands it the editor's result.
        deliver(cart, edit, editor);
        waitFor("the empty cart", () -> cart.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void guestDeletesOneLineFromTheCartTabsEditor() {
        guestCart("101", "103");
        // The cart tab starts its editor with a plain start, so nextStarted is used rather than
        // startedForResult.
        MainActivity main = cartTab(2);
        main.findViewById(R.id.action_edit).performClick();
        ShoppingCartEditActivity editor = openAction(ShoppingCartEditActivity.class, nextStarted(main));
        inRowOf(root(editor), "德国黑麦饼干", R.id.deleteButton).performClick();
        dialogWith(R.id.dialog_right_label).findViewById(R.id.dialog_right_label).performClick();
        settle();
        assertNull(db().getCartByProductId("103"));
        assertEquals(Collections.singletonList("澳洲全脂牛奶"), texts(root(editor), R.id.commodity_norms));
        editor.findViewById(R.id.edit_or_done).performClick();
        // Done finishes the editor with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(editor).getResultCode());
    }
}
