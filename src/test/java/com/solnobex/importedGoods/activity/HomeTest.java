/*
 * Robolectric tests of the app's first screens, run against the test shop server's seed data. The
 * screens covered are the splash screen's stored-member check and update offer, the five-tab main
 * shell with its back and exit handling, the located city, the home feed with adverts and
 * pull-to-refresh, the offline panel, advert pages and choosing a merchant. Most tests reach the
 * main screen through the launcher entry and the splash, as a user would, and act through the
 * views' click handlers rather than calling screen methods directly. storeMember writes a member
 * to the local database before launch, so the splash has one to check with the server.
 */
package com.solnobex.importedGoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.EcbGridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash, home shell, city, home feed, advert, choosing a merchant. */
public class HomeTest extends AppTestBase {

    /**
     * Saves member 1 with the given password. In the two splash tests the server refuses "wrong"
     * and accepts "123456".
     */
    private static void storeMember(String password) {
        User user = new User();
        user.setMemberId("1");
        user.setMemberName("zhangsan");
        user.setPassword(password);
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insertUser(user);
    }

    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so the assert catches a view
        // that has no handler.
        assertTrue(view.performClick());
    }

    @Test
    public void splashChecksTheStoredMemberThenOpensHome() {
        storeMember("wrong");
        MainActivity main = startApp();
        // The tab host shows the main screen opened even though the stored password was refused.
        assertNotNull(main.findViewById(android.R.id.tabhost));
        // checkIsLogin refused the stored password: the member is signed out locally.
        assertNull(DatabaseHelper.getInstance(main).getUserByStatus("1"));
    }

    @Test
    public void splashOffersAPublishedUpdateAndCancelGoesOn() {
        // A version record for the app's id with versionCode 99 makes the splash offer an update.
        // The main screen does not open until that dialog is answered.
        JSONObject version = new JSONObject();
        version.put("appId", "YOUR_PGYER_APP_ID");
        version.put("versionCode", 99);
        version.put("downloadURL", "http://127.0.0.1:18080/app.apk");
        server.table("appVersions").add(version);
        storeMember("123456");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartupActivity splash = open(StartupActivity.class, launch);
        // The dialog appears only after the splash's background checks, so the test polls for it.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_left_label);
        assertEquals("取消", cancel.getText().toString());
        // Nothing has started yet: the splash waits for the answer before moving on.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Cancelling the update lets the normal start continue into MainActivity.
        tap(cancel);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The stored password is right: the member stays signed in.
        assertNotNull(DatabaseHelper.getInstance(splash).getUserByStatus("1"));
    }

    @Test
    public void homeShellHasFiveTabsBackGoesHomeAndDoubleBackExits() {
        MainActivity main = startApp();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Five tabs, where the one at index 2 takes no clicks of its own.
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertFalse(tabs.getTabWidget().getChildAt(2).isClickable());
        // From tab 4, back returns to tab 0 instead of leaving. On tab 0, the first back only
        // shows a toast, and the next one finishes the activity.
        tabs.setCurrentTab(4);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, tabs.getCurrentTab());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出进口货", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuExitAsksToConfirm() {
        MainActivity main = startApp();
        // Menu item 1 is exit. It asks in a dialog instead of finishing at once, and tapping the
        // dialog's left label closes the dialog.
        shadowOf(main).clickMenuItem(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.confirm_exist_title),
                ((TextView) dialog.findViewById(R.id.tv_msg_title)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_left_label));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void locatedCityReachesTheCityButtonAndTheApp() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        CommonData app = (CommonData) main.getApplication();
        // The city arrives from location callbacks some time after start, so it is polled for. It
        // must reach both the application object and the city button.
        waitFor("city", () -> app.getGeoInfo() != null);
        assertEquals("深圳市", app.getGeoInfo().getCity());
        assertEquals("深圳市", ((Button) main.findViewById(R.id.Location)).getText().toString());
        // Leaving the home screen stops locating; coming back starts it again.
        app.setGeoInfo(null);
        // The city is cleared first, so it can only come back if locating starts again during this
        // pause-to-resume cycle.
        controller.pause().stop().restart().start().resume();
        waitFor("the city again", () -> app.getGeoInfo() != null);
    }

    @Test
    public void homeFeedShowsAdvertsMenuAndPromotedGoods() {
        MainActivity main = startApp();
        ViewPager adverts = (ViewPager) main.findViewById(R.id.home_viewpager);
        ListView goods = (ListView) main.findViewById(R.id.goods_list);
        // Adverts and goods load from the server in the background. Both adapters must exist and
        // the goods list must have rows before counting.
        waitFor("home feed", () -> adverts.getAdapter() != null && goods.getAdapter() != null
                && goods.getAdapter().getCount() > 0);
        // Three adverts, plus a copy at each end for wrap-around.
        assertEquals(5, adverts.getAdapter().getCount());
        // The default merchant is the platform (网购平台): its menu has two cells.
        assertEquals(2, ((EcbGridView) main.findViewById(R.id.menu_grid)).getAdapter().getCount());
        // Promoted goods of every supplier, one section per product type.
        assertEquals(5, goods.getAdapter().getCount());
        // With no merchant chosen, the title shows the platform's name.
        assertEquals("进口货", ((TextView) main.findViewById(R.id.main_ecb_title)).getText().toString());

        // A pull reloads from the server: a new advert shows.
        JSONObject advert = new JSONObject();
        // A fourth advert in the server's table. With one wrap-around copy at each end, the
        // pager's count goes from 5 to 6.
        advert.put("imageUrl", "adv4.png");
        advert.put("message", "新品上市");
        server.table("adverts").add(advert);
        // A page view from before the refresh, used to check that the pager discards it.
        View stale = adverts.getChildAt(0);
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) main.findViewById(R.id.refresh_view);
        // Calls the refresh listener directly, as a finished pull gesture would.
        pullToRefresh(pull);
        waitFor("the new advert", () -> adverts.getAdapter().getCount() == 6);
        // The pager drops the old pages.
        assertNull(stale.getParent());
    }

    /** What a user's pull does: the view calls its refresh listener. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pullToRefresh(PullToRefreshBase view) {
        try {
            // The listener is a private field of the pull-to-refresh library, so reflection reads
            // it. If the field is missing, the failure surfaces as an AssertionError.
            java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            field.setAccessible(true);
            ((PullToRefreshBase.OnRefreshListener) field.get(view)).onRefresh(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void offlineHomeShowsTheNoNetworkPanelAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Remembers the connected network so it can be restored before the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network before launch, so the home screen starts offline and shows the
        // no-network panel.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = startApp();
        View panel = main.findViewById(R.id.no_network_layout);
        waitFor("no network panel", () -> panel.getVisibility() == View.VISIBLE);
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the refresh button retries: the goods load and the panel is
        // hidden again.
        tap(main.findViewById(R.id.ecb_refresh));
        ListView goods = (ListView) main.findViewById(R.id.goods_list);
        waitFor("goods after retry", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void advertTapOpensTheWebPageWithItsTitle() {
        MainActivity main = startApp();
        ViewPager adverts = (ViewPager) main.findViewById(R.id.home_viewpager);
        waitFor("adverts", () -> adverts.getAdapter() != null);
        // Item 1 is the first real advert, because item 0 is the wrap-around copy of the last one.
        // This is why its URL matches the server's first advert.
        adverts.setCurrentItem(1, false);
        // settle lets the pager lay out the new current page before its child is looked up.
        settle();
        View page = adverts.getChildAt(adverts.getCurrentItem()).findViewById(R.id.img_adv);
        tap(page);
        Intent web = nextStarted(main);
        // The tap opens the web screen through its intent action and passes the advert's advUrl as
        // the url extra.
        assertEquals("com.solnobex.importedGoods.activity.SHOWCOMMONWEB", web.getAction());
        assertEquals(server.table("adverts").getJSONObject(0).getString("advUrl"), web.getStringExtra("url"));
        ShowCommonWebActivity page2 = open(ShowCommonWebActivity.class, web);
        // The web screen's title is the login_privacy_content string, whatever the advert's
        // message is.
        assertEquals(page2.getString(R.string.login_privacy_content),
                ((TextView) page2.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void choosingAMerchantStoresItAndTheHomeReloadsItsGoods() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        // The merchant picker opens through its intent action. Its business-type spinner gets
        // three entries from the server.
        tap(main.findViewById(R.id.supply_companies_image));
        Intent choose = nextStarted(main);
        assertEquals("com.solnobex.importedGoods.activity.SELECTSUPPLY", choose.getAction());
        SelectSupplyActivity select = open(SelectSupplyActivity.class, choose);
        Spinner types = (Spinner) select.findViewById(R.id.typeSpinner);
        waitFor("business types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        // Type index 2 must list exactly one supplier, JZ3001. The wait checks the activity's
        // supplier list as well as the adapter, so the click below hits that entry.
        types.setSelection(2);
        ListView suppliers = (ListView) select.findViewById(R.id.listView);
        waitFor("the wineries", () -> suppliers.getAdapter() != null && select.suppliers != null
                && select.suppliers.size() == 1 && "JZ3001".equals(select.suppliers.get(0).getCopCode()));
        // Picking the supplier finishes the picker and stores its code as the org code in the
        // local database.
        shadowOf(suppliers).performItemClick(0);
        assertTrue(select.isFinishing());
        assertEquals("JZ3001", DatabaseHelper.getInstance(main).getOrgCode());
        // Back on the main screen, as when the chooser closes over it.
        controller.pause().stop().restart().start().resume();
        TextView title = (TextView) main.findViewById(R.id.main_ecb_title);
        // On resume the home reloads for the chosen merchant: its name becomes the title, and its
        // goods fill one section of the list.
        waitFor("merchant's goods", () -> "波尔多红酒庄".equals(title.getText().toString()));
        assertEquals(1, ((ListView) main.findViewById(R.id.goods_list)).getAdapter().getCount());
    }
}
