/*
 * Tests the main activity's account tab when signed out and when signed in. Signed out, the login
 * entry is shown, and the login text and every other checked row all start the LOGIN action.
 * Signed in through signIn, the tab shows the member's name, points and favourites count and loads
 * the member's two-item cart. Each row then starts its own screen's action. Logging out brings the
 * login entry back and empties the cart, while the member stays stored locally.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;

import org.junit.Test;

/** The account tab signed out, signed in, and logging out. */
public class AccountTabTest extends AccountTestBase {
    /**
     * The signed-out rows expect this full action; the signed-in rows build theirs from the
     * package prefix plus a suffix.
     */
    private static final String LOGIN = "com.solnobex.importedGoods.activity.LOGIN";

    @Test
    public void signedOutEveryRowLeadsToLogin() {
        MainActivity main = accountTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_detail_info_button).getVisibility());
        // Each row is clicked in turn, and the intent it started is checked before the next click.
        for (int row : new int[] { R.id.login_text, R.id.contract_address_layout, R.id.order_list_layout,
                R.id.order_payment_list_layout, R.id.collection_commodity_layout, R.id.footprint_layout }) {
            click(main, row);
            assertEquals(LOGIN, nextStarted(main).getAction());
        }
    }

    @Test
    public void signedInShowsTheMemberAndItsRowsOpenTheirScreensThenLogOut() {
        MainActivity main = accountTab();
        signIn(main, MOBILE, PASSWORD);
        CommonData app = (CommonData) main.getApplication();
        // The member's name, the points and favourites count from the server, and the member's cart.
        waitFor("the member's counts", () -> "10".equals(text(main, R.id.collected_count_text)));
        assertEquals("zhangsan", text(main, R.id.member_name));
        assertEquals("120", text(main, R.id.points_text));
        assertEquals(2, app.getCarts().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_logout).getVisibility());

        // Each pair holds a row's view id and the suffix of the action that row must start.
        Object[][] rows = { { R.id.user_detail_info_button, "activity.user.USERDETAILINFO" },
                { R.id.contract_address_layout, "activity.user.CONTRACTADDRESS" },
                { R.id.order_list_layout, "activity.order.USERORDERLIST" },
                { R.id.order_payment_list_layout, "activity.order.USERORDERPAYMENTLIST" },
                { R.id.collection_commodity_layout, "activity.order.USERCOLLECTION" },
                { R.id.footprint_layout, "activity.commodity.SHOWFOOTTRACE" } };
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            assertEquals("com.solnobex.importedGoods." + row[1], nextStarted(main).getAction());
        }

        // Log out is local: the member stays stored with status 0 and the guest cart comes back.
        click(main, R.id.user_logout);
        waitFor("the login entry", () -> main.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);
        // After logout no member has status "1", while the same mobile is still stored with status
        // "0".
        assertNull(DatabaseHelper.getInstance(main).getUserByStatus("1"));
        assertEquals(MOBILE, DatabaseHelper.getInstance(main).getUserByStatus("0").getMobile());
        assertTrue(app.getCarts().isEmpty());
    }
}
