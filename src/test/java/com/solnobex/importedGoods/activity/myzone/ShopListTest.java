/*
 * Tests the shop list (MyChateauActivity) opened from the two home-menu entries. fromHomeMenu
 * waits for the menu grid, taps an entry, opens the started activity and waits for the first
 * shops. sortBy and arrow read the sort state through the list order and the arrow drawables. The
 * scenarios cover paging, sorting by sales and stock in both directions, opening a shop's goods, a
 * pull after a failed first load, and the member zone, which lists only the member's shops.
 */
package com.solnobex.importedGoods.activity.myzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.search.CatalogueTestBase;
import com.solnobex.importedGoods.domain.Chateau;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shop list from the home menu ("a1") and the member zone ("a2"). */
public class ShopListTest extends CatalogueTestBase {

    /** Taps the home menu entry at the position and opens the shop list it starts. */
    private static MyChateauActivity fromHomeMenu(int position) {
        MainActivity main = startApp();
        // The grid fills asynchronously, and a tap before both entries exist would hit no item.
        waitFor("home menu", () -> ((GridView) main.findViewById(R.id.menu_grid)).getCount() == 2);
        ((GridView) main.findViewById(R.id.menu_grid)).performItemClick(null, position, 0);
        Intent intent = nextStarted(main);
        assertEquals("com.solnobex.importedGoods.activity.order.CHATEAU", intent.getAction());
        MyChateauActivity shops = open(MyChateauActivity.class, intent);
        // Runs the delayed message before polling for the first shops.
        later();
        waitFor("shops", () -> !shops.chateaus.isEmpty());
        return shops;
    }

    /**
     * Keeps the list order, so comparing names also checks the sort order.
     */
    private static List<String> names(List<Chateau> shops) {
        List<String> names = new ArrayList<>();
        for (Chateau shop : shops) {
            names.add(shop.getFactName());
        }
        return names;
    }

    /** Taps a sort tab and waits for the first page of the new order. */
    private static void sortBy(MyChateauActivity shops, int tab) {
        // Each sort tap reloads from the first page. The wait for two shops matches the first page
        // size, since the unsorted list's pull takes it from 2 to 3.
        shops.findViewById(tab).performClick();
        later();
        waitFor("sorted", () -> shops.chateaus.size() == 2);
    }

    private static int arrow(MyChateauActivity shops, int id) {
        // Compares the resource id the arrow's drawable was created from, which the Robolectric
        // shadow records.
        return shadowOf(((ImageView) shops.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shopsArePagedSortedAndOpenTheirGoods() {
        MyChateauActivity shops = fromHomeMenu(0);
        assertEquals(List.of("鲜品进口超市", "环球购"), names(shops.chateaus));
        // Page 2 adds the third and last shop, after which pulling is disabled.
        pullUp(shops.refreshListView);
        later();
        waitFor("page 2", () -> shops.chateaus.size() == 3);
        assertEquals(Mode.DISABLED, shops.refreshListView.getMode());

        shops.findViewById(R.id.custom_topview_right).performClick();
        // A second tap on the same tab reverses the order, and the arrow then shows arrow_down.
        sortBy(shops, R.id.salesTab);
        assertEquals(List.of("波尔多红酒庄", "环球购"), names(shops.chateaus));
        sortBy(shops, R.id.salesTab);
        assertEquals(List.of("鲜品进口超市", "环球购"), names(shops.chateaus));
        assertEquals(R.drawable.arrow_down, arrow(shops, R.id.salesArrow));
        sortBy(shops, R.id.stockTab);
        assertEquals(List.of("波尔多红酒庄", "环球购"), names(shops.chateaus));
        // A first tap on stock sorts one way with arrow_up.
        assertEquals(R.drawable.arrow_up, arrow(shops, R.id.stockArrow));
        sortBy(shops, R.id.defaultTab);
        // Choosing the default tab resets both arrows to arrow_default.
        assertEquals(R.drawable.arrow_default, arrow(shops, R.id.stockArrow));
        assertEquals(R.drawable.arrow_default, arrow(shops, R.id.salesArrow));

        shops.findViewById(R.id.closeImage).performClick();
        // Position 2 is the second shop. Its intent carries that shop's member id and name.
        shops.refreshListView.getRefreshableView().performItemClick(null, 2, 0);
        Intent goods = nextStarted(shops);
        assertEquals("12", goods.getStringExtra("memberId"));
        assertEquals("环球购", goods.getStringExtra("factName"));
    }

    @Test
    public void aPullAfterAFailedFirstPageEnds() {
        MainActivity main = startApp();
        waitFor("home menu", () -> ((GridView) main.findViewById(R.id.menu_grid)).getCount() == 2);
        // The server is stopped only after the menu has loaded, so just the shop list's request
        // fails.
        serverGone();
        ((GridView) main.findViewById(R.id.menu_grid)).performItemClick(null, 0, 0);
        MyChateauActivity shops = open(MyChateauActivity.class, nextStarted(main));
        later();
        waitFor("the failure", () -> "网络服务异常！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shops.refreshListView.isShown());
        pullUp(shops.refreshListView);
        // After the failed first page, a pull must end at once instead of staying in the
        // refreshing state.
        assertFalse(shops.refreshListView.isRefreshing());
    }

    @Test
    public void memberZoneListsTheShopsWhereTheMemberIsOne() {
        signIn("13800000001", "123456");
        MyChateauActivity shops = fromHomeMenu(1);
        assertEquals(List.of("波尔多红酒庄"), names(shops.chateaus));
        // The member zone's single shop. Its intent carries its member id plus a type extra of
        // "1".
        shops.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
        Intent goods = nextStarted(shops);
        assertEquals("13", goods.getStringExtra("memberId"));
        assertEquals("1", goods.getStringExtra("type"));
    }
}
