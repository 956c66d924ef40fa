/*
 * Signs in, opens the favourites screen from the account tab and tests it end to end. It checks
 * paging (9 then 10 items, with the pull then disabled) and that a tapped row opens its product.
 * It also covers manage mode, where tapped rows are selected and deleted together, select-all
 * deletion down to the empty view, and a member with no favourites. The pull at the list's end is
 * simulated by calling the library's private refresh listener through reflection. Each deletion is
 * confirmed through the latest dialog's right label before the server and the list change.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Favourites, paged, opened, managed and deleted, and the empty list. */
public class FavouritesTest extends AccountTestBase {

    private static UserCollectionActivity favourites(String mobile, String password) {
        MainActivity main = accountTab();
        // Both tests go through the same sign-in with different members, so the screen shows only
        // that member's favourites.
        signIn(main, mobile, password);
        click(main, R.id.collection_commodity_layout);
        return open(UserCollectionActivity.class, nextStarted(main));
    }

    /** Taps row n (the list's first child is the pull header). */
    private static void tapRow(UserCollectionActivity screen, int n) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.collection_listview)).getRefreshableView();
        // populateItems makes the shadowed list build its rows before the click; the position
        // passed is n + 1 because of the header.
        shadowOf(list).populateItems();
        list.performItemClick(null, n + 1, 0);
    }

    /** What the list does when the user pulls up at its end: it calls its refresh listener. */
    @SuppressWarnings("unchecked")
    private static void pullFromEnd(PullToRefreshListView pull) throws ReflectiveOperationException {
        // The listener is a private field of the library's base class, so setAccessible is needed,
        // and renaming the field breaks this with a NoSuchFieldException; the raw generic cast is
        // why warnings are suppressed.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(pull)).onRefresh(pull);
    }

    /** Taps the delete bar's button (the rows have delete buttons under the same id) and confirms. */
    private static void deleteSelected(UserCollectionActivity screen) {
        ((ViewGroup) screen.findViewById(R.id.deletebar)).getChildAt(0).performClick();
        // Nothing is deleted until the confirmation dialog's right label is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_label).performClick();
    }

    @Test
    public void pagesOpensManagesAndDeletes() throws Exception {
        UserCollectionActivity screen = favourites(MOBILE, PASSWORD);
        // The first page holds 9 favourites with 110 first; one pull at the end loads the last one
        // and turns the pull off.
        waitFor("the first page", () -> screen.productList.size() == 9);
        assertEquals("110", screen.productList.get(0).getId());
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.collection_listview);
        pullFromEnd(pull);
        waitFor("the last page", () -> screen.productList.size() == 10);
        assertEquals(PullToRefreshBase.Mode.DISABLED, pull.getMode());

        // Outside manage mode, a row tap opens the product with its id.
        tapRow(screen, 0);
        Intent product = nextStarted(screen);
        assertEquals("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY", product.getAction());
        assertEquals("110", product.getStringExtra("productId"));

        // In manage mode the delete bar shows and row taps select rows. Deleting rows 0 and 1
        // leaves 8 both on screen and in the server's collections table, with 108 first.
        click(screen, R.id.manage);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deletebar).getVisibility());
        tapRow(screen, 0);
        tapRow(screen, 1);
        deleteSelected(screen);
        waitFor("two fewer", () -> screen.productList.size() == 8);
        assertEquals(8, server.table("collections").size());
        assertEquals("108", screen.productList.get(0).getId());

        // Deleting all that is left empties the list and shows the empty view.
        screen.selectAllCheckBox.performClick();
        deleteSelected(screen);
        waitFor("the empty view", () -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // After deleting everything, the screen's product list is empty too, not just hidden
        // behind the empty view.
        assertEquals(0, screen.productList.size());
    }

    @Test
    public void noFavouritesShowsTheEmptyView() {
        // This member has no favourites, so the empty view shows and the manage button is hidden.
        UserCollectionActivity screen = favourites("13800000002", "654321");
        waitFor("the empty view", () -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.manage).getVisibility());
    }
}
