/*
 * Tests the browsing-history screen reached from the main screen's account tab. The history helper
 * signs in, writes footprints straight into the local database, and follows the tab's footprint
 * entry to a ShowFootTraceActivity built from the started intent. The tests then drive paging,
 * opening a product, deleting one row, clearing everything, and a failed load, polling the
 * activity's products list and views because loading is asynchronous.
 */
package com.solnobex.importedGoods.activity.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.search.CatalogueTestBase;
import com.solnobex.importedGoods.data.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing history from the account tab. */
public class FootTraceTest extends CatalogueTestBase {

    /** Signs in, records the footprints as product pages do, and opens the history from the account tab. */
    private static ShowFootTraceActivity history(String... productIds) {
        signIn("13800000001", "123456");
        for (String id : productIds) {
            // The footprints are written before the history screen exists, so its first load
            // already sees them.
            DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).addFootprint(id);
        }
        MainActivity main = startApp();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // The entry is only findable once the tab's content is inflated. Clicking it before then
        // would hit a null view.
        waitFor("the account tab", () -> main.findViewById(R.id.footprint_layout) != null);
        main.findViewById(R.id.footprint_layout).performClick();
        // The click only records an intent. open then builds the history activity from that
        // intent, and the action check proves the entry targets it.
        Intent intent = nextStarted(main);
        assertEquals("com.solnobex.importedGoods.activity.commodity.SHOWFOOTTRACE", intent.getAction());
        return open(ShowFootTraceActivity.class, intent);
    }

    @Test
    public void historyIsPagedOpensDeletesAndClears() {
        // Ten footprints against a first page of nine. The pull must fetch the single tenth, and
        // with nothing left the list switches to Mode.DISABLED.
        ShowFootTraceActivity history = history("101", "102", "103", "104", "105", "106", "107", "108", "109", "110");
        waitFor("page 1", () -> history.products.size() == 9);
        pullUp(history.listView);
        waitFor("page 2", () -> history.products.size() == 10);
        assertEquals(Mode.DISABLED, history.listView.getMode());

        ListView rows = history.listView.getRefreshableView();
        String first = history.products.get(0).getId();
        // List position 1 is the first product, as the assert on products.get(0)'s id confirms.
        rows.performItemClick(null, 1, 0);
        Intent product = nextStarted(history);
        assertEquals(first, product.getStringExtra("productId"));
        assertEquals("0", product.getStringExtra("step"));

        // The long-click listener is called directly, and the dialog's right button confirms. Both
        // the shown list and the database drop from 10 to 9.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        confirmDialog();
        assertEquals(9, history.products.size());
        assertEquals(9, DatabaseHelper.getInstance(history).getFootprintProductIds().size());

        history.findViewById(R.id.btnSetting).performClick();
        confirmDialog();
        waitFor("cleared", () -> history.emptyView.getVisibility() == View.VISIBLE);
        // Once everything is cleared, the database returns null rather than an empty list.
        assertNull(DatabaseHelper.getInstance(history).getFootprintProductIds());
    }

    @Test
    public void footprintsOfGoodsTheServerNoLongerHasShowTheErrorToast() {
        history("999");
        // The failure arrives asynchronously, so the latest toast is polled until it matches.
        waitFor("error toast", () -> "网络异常，加载数据失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
