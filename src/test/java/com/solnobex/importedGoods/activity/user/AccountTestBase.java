package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens' tests: the account tab reached from the app's start, and signing in there. */
abstract class AccountTestBase extends AppTestBase {
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "123456";

    /** Starts the app and shows its account tab (the fifth). */
    static MainActivity accountTab() {
        MainActivity main = startApp();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitFor("the account tab", () -> main.findViewById(R.id.login_text) != null);
        return main;
    }

    /** Taps the view. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the activity to finish and returns its result intent after checking the code. */
    static Intent result(Activity activity, int code) {
        waitFor(activity.getClass().getSimpleName() + " to finish", activity::isFinishing);
        assertEquals(code, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** Waits for the activity to start another one for a result and returns that request. */
    static IntentForResult started(Activity from) {
        IntentForResult[] next = new IntentForResult[1];
        waitFor("an activity started for a result from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        shadowOf(from).getNextStartedActivity();
        return next[0];
    }

    /** Hands the finished activity's result back to the caller that started it with request. */
    static void deliver(Activity caller, IntentForResult request, Activity finished) {
        shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Signs in from the account tab's login entry with the mobile and password. */
    static void signIn(MainActivity main, String mobile, String password) {
        click(main, R.id.login_text);
        IntentForResult request = started(main);
        EcbLoginActivity login = open(EcbLoginActivity.class, request.intent);
        type(login, R.id.login_mobile_edit, mobile);
        type(login, R.id.login_password_edit, password);
        click(login, R.id.login_button);
        result(login, Activity.RESULT_OK);
        deliver(main, request, login);
        // The tab then fetches the member's cart and counts; nothing is left in flight.
        waitFor("the signed-in account tab", () -> main.findViewById(R.id.user_logout).isShown() && idle());
    }

    /** No request is running and the main looper has nothing due. */
    private static boolean idle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Waits for an alert dialog with that message. */
    static void waitForDialog(String message) {
        waitFor("dialog " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** Waits for a toast with that text. */
    static void waitForToast(String message) {
        waitFor("toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code the stub server last sent to the mobile. */
    String smsCode(String mobile) {
        return server.find("smsCodes", "mobile", mobile).getString("checkCode");
    }
}
