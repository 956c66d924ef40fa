package com.solnobex.importedGoods.activity.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.user.EcbLoginActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopstub.ShopServer;

/** The catalogue tests' common steps: results for a keyword, signing in, delayed messages, dialogs. */
public abstract class CatalogueTestBase extends AppTestBase {
    public static final String SEARCH_RESULT = "com.solnobex.importedGoods.activity.search.SEARCHRESULT";

    /** The results screen for a keyword typed into the home screen's search, once its first page is in. */
    public static SearchResultActivity results(String keyWords) {
        MainActivity main = startApp();
        main.findViewById(R.id.search_history_layout).performClick();
        SearchHistoryActivity history = open(SearchHistoryActivity.class, nextStarted(main));
        ((TextView) history.findViewById(R.id.key_word_input_id)).setText(keyWords);
        history.findViewById(R.id.search_action).performClick();
        SearchResultActivity results = open(SearchResultActivity.class, nextStarted(history));
        waitFor("first page", () -> results.totalSize > 0 || results.emptyText.getVisibility() == View.VISIBLE);
        return results;
    }

    /** Taps the row (1 is the first) of the results for the keyword; returns the product page's intent it sends. */
    public static Intent productRow(String keyWords, int row) {
        SearchResultActivity results = results(keyWords);
        results.pullListView.getRefreshableView().performItemClick(null, row, 0);
        return nextStarted(results);
    }

    /** Signs in on the login screen (action LOGIN) with the member's mobile and password. */
    public static void signIn(String mobile, String password) {
        EcbLoginActivity login = open(EcbLoginActivity.class, new Intent("com.solnobex.importedGoods.activity.LOGIN")
                .setClass(RuntimeEnvironment.getApplication(), EcbLoginActivity.class));
        ((TextView) login.findViewById(R.id.login_mobile_edit)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_password_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor("signed in", login::isFinishing);
    }

    /** The shop server goes away, as the connection does on a phone; the next test's start brings it back. */
    public static void serverGone() {
        ShopServer.start().stop();
    }

    /** Lets the app's delayed messages (200 ms) run. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Drags the list up (to its end, then past it) until it shows the loader, as a user loads the next page. */
    public static void pullUp(PullToRefreshBase<?> view) {
        for (int drag = 0; drag < 5 && !view.isRefreshing(); drag++) {
            later();
            long t = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            float y = view.getHeight() - 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 20; step++) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - step * view.getHeight() / 10f, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 2f * view.getHeight(), 0));
        }
    }

    /** Taps the action button (the right one) of the latest two-button dialog. */
    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_right_label).performClick();
    }
}
