/*
 * Robolectric tests drive the catalogue from the main activity through the categories tab, the
 * search-history input, the search results screen and the scanner's manual merchant-code entry.
 * Each test clicks views or list items, takes the intent the screen started next and opens the
 * target activity with it. It then waits for the asynchronous loads to land before asserting on
 * the activity's fields (goodsList, pageIndex, the pull lists) and views. The expected ids, names,
 * orders and counts are the fixed test data's answers, so any change to that data moves these
 * assertions with it. Three helpers keep the steps short: categoriesTab does the tab switch, ids
 * gives each list's ids in order, and reload clicks and then waits for the first page to come
 * back.
 */
package com.solnobex.importedGoods.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.ProductType;
import com.solnobex.importedGoods.domain.SearchFilter;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Categories tab, search input, search results, merchant code. */
public class SearchTest extends CatalogueTestBase {
    /**
     * Shows the tab at index 1 and returns only once the product type list exists and its adapter
     * holds three types. Callers read the sub-type grid straight away, so they rely on this wait
     * having let the types load first.
     */
    private static MainActivity categoriesTab() {
        MainActivity main = startApp();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        // The null check comes first because the list view is only found once the tab's content is
        // attached; before that the cast and getAdapter call would throw instead of letting
        // waitFor try again.
        waitFor("categories", () -> main.findViewById(R.id.productTypeList) != null
                && ((ListView) main.findViewById(R.id.productTypeList)).getAdapter().getCount() == 3);
        return main;
    }

    /**
     * Keeps list order, so assertions on the returned ids check ranking as well as membership; an
     * empty goods list gives an empty id list.
     */
    private static List<String> ids(List<Product> goods) {
        List<String> ids = new ArrayList<>();
        for (Product product : goods) {
            ids.add(product.getId());
        }
        return ids;
    }

    /** Clicks a view and waits for the reload of the results to come back. */
    private static void reload(SearchResultActivity results, int id, int size) {
        results.findViewById(id).performClick();
        // The expected count on page index 1 is the state after a fresh reload rather than after a
        // pull for more, which grows the list and moves pageIndex past 1.
        waitFor("reload", () -> results.goodsList.size() == size && results.pageIndex == 1);
    }

    @Test
    public void categoriesTabKeepsTheChoiceAndOpensResultsOfASubType() {
        MainActivity main = categoriesTab();
        ListView types = main.findViewById(R.id.productTypeList);
        GridView subTypes = main.findViewById(R.id.subProductTypeGrid);
        // With nothing chosen yet, the grid shows the sub-types of the first type; clicking the
        // type at position 2 swaps the grid's contents to that type's sub-types.
        assertEquals("乳制品", ((ProductType) subTypes.getAdapter().getItem(0)).getTypeName());
        types.performItemClick(null, 2, 0);
        assertEquals("红酒", ((ProductType) subTypes.getAdapter().getItem(0)).getTypeName());

        // Starting the app again checks that the choice survives: the type at position 2 is still
        // marked selected.
        MainActivity again = categoriesTab();
        types = again.findViewById(R.id.productTypeList);
        subTypes = again.findViewById(R.id.subProductTypeGrid);
        assertTrue(((ProductType) types.getAdapter().getItem(2)).isSelected());
        // Tapping a sub-type starts a SEARCH_RESULT intent whose mKeyWords is that sub-type's
        // name, and the results for it hold product 110 alone.
        subTypes.performItemClick(null, 1, 0);
        Intent search = nextStarted(again);
        assertEquals(SEARCH_RESULT, search.getAction());
        assertEquals("起泡酒", search.getStringExtra("mKeyWords"));
        SearchResultActivity results = open(SearchResultActivity.class, search);
        waitFor("sparkling wine", () -> ids(results.goodsList).equals(List.of("110")));
    }

    @Test
    public void searchInputSuggestsRefusesBlankSavesAndClearsHistory() {
        MainActivity main = startApp();
        main.findViewById(R.id.search_history_layout).performClick();
        Intent historyIntent = nextStarted(main);
        SearchHistoryActivity history = open(SearchHistoryActivity.class, historyIntent);
        TextView action = history.findViewById(R.id.search_action);
        EditText input = history.findViewById(R.id.key_word_input_id);
        assertEquals("取消", action.getText().toString());

        // The window is shown and the box has focus, as on a phone, so the list can drop down.
        input.requestFocus();
        input.getViewRootImpl().windowFocusChanged(true);
        input.getViewRootImpl().dispatchAppVisibility(true);
        input.setText("奶");
        // Right after setText the suggestions are still null, so the text change only starts a
        // fetch and does not block; the popup is then awaited.
        assertNull("the keystroke does not wait for the server", history.suggestions);
        waitFor("the suggestions shown", history.searchInput::isPopupShowing);
        assertTrue(List.of(history.suggestions).contains("澳洲全脂牛奶"));
        // A query of only spaces, sent from the keyboard's search action, counts as blank and is
        // refused with a toast instead of starting a search.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        input.setText("奶");
        // The action button's label depends on the box: it reads cancel while empty and search
        // once there is text.
        assertEquals("搜索", action.getText().toString());
        action.performClick();
        later();
        Intent search = nextStarted(history);
        assertEquals(SEARCH_RESULT, search.getAction());
        assertEquals("奶", search.getStringExtra("mKeyWords"));
        // After starting the search, the history screen finishes itself.
        assertTrue(history.isFinishing());

        // Reopening with the same intent shows the saved query first; idling the main looper lets
        // the history list fill before it is read.
        SearchHistoryActivity again = open(SearchHistoryActivity.class, historyIntent);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = again.findViewById(R.id.search_history_list_id);
        assertEquals("奶", list.getAdapter().getItem(0));
        // Clearing asks for confirmation, and only after confirmDialog is the list empty and the
        // empty tip shown.
        again.findViewById(R.id.search_clear_history).performClick();
        confirmDialog();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_empty_tips_id).getVisibility());
    }

    @Test
    public void aPullAfterAFailedFirstPageEnds() {
        MainActivity main = startApp();
        main.findViewById(R.id.search_history_layout).performClick();
        SearchHistoryActivity history = open(SearchHistoryActivity.class, nextStarted(main));
        ((TextView) history.findViewById(R.id.key_word_input_id)).setText("酒");
        history.findViewById(R.id.search_action).performClick();
        Intent search = nextStarted(history);
        // The server goes away before the results screen opens, so its first page request fails
        // with the network error toast.
        serverGone();
        SearchResultActivity results = open(SearchResultActivity.class, search);
        waitFor("the failure", () -> "网络服务异常！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(results.pullListView.isShown());
        // Even with no page loaded, the list stays visible, and pulling up at its end does not
        // leave it stuck refreshing.
        pullUp(results.pullListView);
        assertFalse(results.pullListView.isRefreshing());
    }

    @Test
    public void resultsArePagedWithTabsSalesOrderAndGrid() {
        // The first page for this query holds 2 goods; pulling up adds the third, after which the
        // pull is disabled because every result is loaded.
        SearchResultActivity results = results("酒");
        assertEquals(List.of("108", "109"), ids(results.goodsList));
        pullUp(results.pullListView);
        waitFor("page 2", () -> results.goodsList.size() == 3);
        assertEquals(Mode.DISABLED, results.pullListView.getMode());

        // Each tab click reloads from page 1, so the list drops back from 3 goods to 2. The "new"
        // tab puts 110 first. The first sales click gives 108, 109, and a second click on the same
        // tab reverses the order to 110, 109.
        reload(results, R.id.relativeLayoutTabNew, 2);
        assertEquals(List.of("110", "109"), ids(results.goodsList));
        reload(results, R.id.relativeLayoutTabSales, 2);
        assertEquals(List.of("108", "109"), ids(results.goodsList));
        reload(results, R.id.relativeLayoutTabSales, 2);
        assertEquals(List.of("110", "109"), ids(results.goodsList));

        // The toggle swaps the list for the grid: the grid becomes visible and the list gone.
        results.findViewById(R.id.imageView_view_toggle).performClick();
        assertEquals(View.VISIBLE, results.pullGridView.getVisibility());
        assertEquals(View.GONE, results.pullListView.getVisibility());
        assertTrue(results.pullGridView.getRefreshableView().isShown());
    }

    @Test
    public void filtersApplyAndResetBeforeConfirm() {
        // Filtering narrows the 2 matches for this query. In the filter list, the item at position
        // 2 is chosen, applied and confirmed, and the reload leaves product 105 alone.
        SearchResultActivity results = results("奶");
        assertEquals(List.of("101", "102"), ids(results.goodsList));
        results.findViewById(R.id.textView_filter).performClick();
        results.findViewById(R.id.linearLayoutDefaultSort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("奶粉", ((SearchFilter) results.filterListView.getAdapter()
                .getItem(2)).getName());
        results.filterListView.performItemClick(null, 2, 0);
        results.findViewById(R.id.button_apply).performClick();
        reload(results, R.id.button_confirm, 1);
        assertEquals(List.of("105"), ids(results.goodsList));

        results.findViewById(R.id.textView_filter).performClick();
        results.findViewById(R.id.linearLayoutDefaultSort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing another item and flipping the toggle, then resetting, leaves the earlier item
        // at index 2 selected, so reset returns to the last confirmed state rather than to no
        // filter.
        results.filterListView.performItemClick(null, 0, 0);
        results.findViewById(R.id.imageViewSalesAscending).performClick();
        results.findViewById(R.id.button_reset).performClick();
        assertTrue(results.priceFilters.get(2).isSelected());
        // The reset turned the only-B2C toggle off again.
        reload(results, R.id.button_confirm, 1);
        results.findViewById(R.id.textView_filter).performClick();
        // Turning the toggle on by itself and confirming matches nothing, so the empty text
        // appears.
        results.findViewById(R.id.imageViewSalesAscending).performClick();
        results.findViewById(R.id.button_confirm).performClick();
        waitFor("only B2C", () -> results.emptyText.getVisibility() == View.VISIBLE);

        // A tap beside the open panel closes it, and so does back.
        results.findViewById(R.id.textView_filter).performClick();
        assertTrue(results.findViewById(R.id.layout_overlay).isShown());
        results.findViewById(R.id.layout_overlay).performClick();
        assertFalse(results.findViewById(R.id.filter_container).isShown());
        results.findViewById(R.id.textView_filter).performClick();
        results.findViewById(R.id.linearLayoutDefaultSort).performClick();
        // The first back from the sub-list returns to the filter panel. The second back closes the
        // filter container without finishing the results screen.
        results.findViewById(R.id.button_back).performClick();
        assertTrue(results.findViewById(R.id.llayout_filterpanel).isShown());
        results.findViewById(R.id.button_back).performClick();
        assertFalse(results.findViewById(R.id.filter_container).isShown());
        assertFalse(results.isFinishing());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        // With no match, the empty text is shown and the filter entry is hidden, so there is
        // nothing to filter.
        SearchResultActivity results = results("没有这种商品");
        assertEquals(View.VISIBLE, results.emptyText.getVisibility());
        assertEquals(View.GONE, results.filterText.getVisibility());
    }

    @Test
    public void aShopNameShowsTheShopWhoseGoodsOpenOnTap() {
        // A shop's name finds one shop in the shop list, whose own pull is disabled while the
        // goods list can still pull from its end.
        SearchResultActivity results = results("环球购");
        assertEquals(1, results.chateaus.size());
        assertTrue(results.chateauPullList.getRefreshableView().isShown());
        assertEquals(Mode.DISABLED, results.chateauPullList.getMode());
        assertEquals(Mode.PULL_FROM_END, results.pullListView.getMode());
        // Tapping the shop starts a results intent carrying its memberId, 12; opening it lists
        // that shop's 2 goods with a total of 2.
        results.chateauPullList.getRefreshableView().performItemClick(null, 1, 0);
        Intent shop = shadowOf(results).getNextStartedActivity();
        assertEquals("12", shop.getStringExtra("memberId"));
        SearchResultActivity goods = open(SearchResultActivity.class, shop);
        waitFor("shop goods", () -> goods.goodsList.size() == 2 && goods.totalSize == 2);
    }

    @Test
    public void onlyMemberGoodsCarryTheBadgeInTheList() {
        SearchResultActivity results = results("德国");
        // For this query the results are 103 then 105, and only the row for 105 shows the badge.
        assertEquals(List.of("103", "105"), ids(results.goodsList));
        // A detached FrameLayout serves as the parent so getView can inflate each row without the
        // list being laid out.
        FrameLayout parent = new FrameLayout(results);
        assertEquals(View.GONE, results.listAdapter.getView(0, null, parent)
                .findViewById(R.id.search_result_listview_item_logo).getVisibility());
        assertEquals(View.VISIBLE, results.listAdapter.getView(1, null, parent)
                .findViewById(R.id.search_result_listview_item_logo).getVisibility());
    }

    @Test
    public void merchantCodeFromTheScannerSwitchesTheShop() {
        MainActivity main = startApp();
        // The navigation button opens the scanner; switching its mode and tapping manual input
        // brings up a dialog for typing the code instead of scanning one.
        main.findViewById(R.id.navButton).performClick();
        CaptureActivity scanner = open(CaptureActivity.class, nextStarted(main));
        scanner.findViewById(R.id.capture_mode_image).performClick();
        scanner.findViewById(R.id.capture_input).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edittext)).setText("ORG3001");
        dialog.findViewById(R.id.dialog_right_label).performClick();
        Intent search = nextStarted(scanner);
        // The results screen started with rbValue "1" stores the shop's org code, business type
        // and a reload flag of "1", then finishes without showing results.
        assertEquals("1", search.getStringExtra("rbValue"));
        SearchResultActivity results = open(SearchResultActivity.class, search);
        waitFor("shop stored", results::isFinishing);
        DatabaseHelper db = DatabaseHelper.getInstance(results);
        assertEquals("JZ3001", db.getOrgCode());
        assertEquals("酒庄", db.getBusinessType());
        assertEquals("1", db.getIsReload());

        // A fresh start of the app takes up the reload flag, setting it back to "0", and shows the
        // shop's title on the home screen.
        MainActivity home = startApp();
        waitFor("home of the shop", () -> "0".equals(db.getIsReload()));
        waitFor("shop title", () -> "波尔多红酒庄".equals(
                ((TextView) home.findViewById(R.id.main_ecb_title)).getText().toString()));
    }
}
