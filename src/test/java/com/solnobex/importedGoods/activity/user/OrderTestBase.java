package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The order screens' tests: the seed's member (zhangsan) and the ways the app reaches the orders. */
abstract class OrderTestBase extends AccountTestBase {

    /** Stores the seed's member as signed in, as a login does. */
    static void signedIn() {
        User user = new User();
        user.setMemberId("1");
        user.setMemberName("zhangsan");
        user.setPassword(PASSWORD);
        user.setMobile(MOBILE);
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insertUser(user);
    }

    /**
     * Waits for the activity to start another one for a result and returns that request, passing
     * over the plain starts before it (Robolectric lists those too, with request code -1).
     */
    static IntentForResult requested(Activity from) {
        IntentForResult[] next = new IntentForResult[1];
        waitFor("an activity started for a result from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivityForResult();
            return next[0] != null && next[0].requestCode >= 0;
        });
        shadowOf(from).getNextStartedActivity();
        return next[0];
    }

    /** Starts the app, signs in from the account tab and taps the row (my orders, payment records). */
    static Intent fromAccountTab(int row) {
        MainActivity main = accountTab();
        signIn(main, MOBILE, PASSWORD);
        click(main, row);
        return nextStarted(main);
    }

    static UserShoppingOrderActivity myOrders() {
        return open(UserShoppingOrderActivity.class, fromAccountTab(R.id.order_list_layout));
    }

    /** Taps the tab's title and waits for its page to hold that many orders. */
    static UserShoppingOrderFragment tab(UserShoppingOrderActivity orders, int tab, int count) {
        orders.tabViews.get(tab).performClick();
        UserShoppingOrderFragment page = (UserShoppingOrderFragment) orders.fragments.get(tab);
        waitFor("tab " + tab + " with " + count + " orders", () -> page.adapter != null && page.list.size() == count);
        return page;
    }

    /** Taps the order's row (the list's header is row 0) and opens its detail. */
    static UserOrderDetailActivity openDetail(UserShoppingOrderFragment page, String orderId) {
        for (int i = 0; i < page.list.size(); i++) {
            if (page.list.get(i).getId().equals(orderId)) {
                shadowOf((ListView) page.refreshList.getRefreshableView()).performItemClick(i + 1);
            }
        }
        return detail(requested(page.getActivity()));
    }

    static UserOrderDetailActivity detail(IntentForResult request) {
        UserOrderDetailActivity detail = open(UserOrderDetailActivity.class, request.intent);
        waitFor("the order", () -> detail.orderForm != null && !detail.details.isEmpty());
        return detail;
    }

    /** My orders, the "all" tab, then the order's detail. */
    static UserOrderDetailActivity orderDetail(String orderId) {
        return openDetail(tab(myOrders(), 0, 5), orderId);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the label of the latest two-button dialog. */
    static void tapDialog(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int id : new int[] { R.id.dialog_left_label, R.id.dialog_right_label }) {
            TextView view = (TextView) dialog.findViewById(id);
            if (view != null && label.equals(view.getText().toString())) {
                view.performClick();
                return;
            }
        }
        fail("no dialog label " + label);
    }

    /** What a user's pull does: the view calls its refresh listener. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static void pull(PullToRefreshBase view) {
        try {
            java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            field.setAccessible(true);
            ((PullToRefreshBase.OnRefreshListener) field.get(view)).onRefresh(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
