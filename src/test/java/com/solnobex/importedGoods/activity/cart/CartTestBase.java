package com.solnobex.importedGoods.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.User;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the cart and checkout tests (a tall screen, so every cart line is laid out). */
@Config(qualifiers = "h1600dp")
public abstract class CartTestBase extends AppTestBase {
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected static CommonData app() {
        return (CommonData) RuntimeEnvironment.getApplication();
    }

    protected static DatabaseHelper db() {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores the member in the local database as the login screen does (status "1"). */
    protected void signIn(String memberId) {
        db().insertUser(JSON.toJavaObject(server.find("members", "id", memberId), User.class));
    }

    /** A guest's earlier cart: the products in the local cart table, one of each. */
    protected void guestCart(String... productIds) {
        for (String id : productIds) {
            JSONObject row = server.find("products", "id", id);
            Product product = JSON.toJavaObject(row, Product.class);
            product.setMemberID(row.getString("supplierId"));
            db().addToCart(product, "1", product.getPrice());
        }
    }

    /** Puts one of the product into the member's cart on the server through the product page's endpoint. */
    protected JSONObject serverCartAdd(String memberId, String productId) {
        String form = "memberId=" + memberId + "&password=" + server.find("members", "id", memberId).getString("password")
                + "&productId=" + productId + "&qty=1";
        try {
            URLConnection http = new URL(app().getString(R.string.server_url) + "phone/addCommityAndGetCartList.jspx")
                    .openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            http.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return serverCart(memberId, productId);
    }

    /** The server's row of a member's cart line of the product, or null. */
    protected JSONObject serverCart(String memberId, String productId) {
        for (Object o : server.table("carts")) {
            JSONObject cart = (JSONObject) o;
            if (memberId.equals(cart.getString("memberId")) && productId.equals(cart.getString("productId"))) {
                return cart;
            }
        }
        return null;
    }

    /** Starts the app and taps the cart tab (tab 3); waits until the cart shows the lines the app holds. */
    protected static MainActivity cartTab(int lines) {
        MainActivity main = startApp();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        waitFor("the cart tab with " + lines + " lines", () -> main.findViewById(R.id.checkout_button) != null
                && all(root(main), R.id.commodity_norms).size() == lines);
        return main;
    }

    /** The intent the app sends for the action, made explicit for Robolectric. */
    protected static <T extends Activity> T openAction(Class<T> type, Intent sent) {
        return open(type, sent.setClass(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits for the activity to start another one for a result and returns that request (plain starts are passed over). */
    protected static IntentForResult startedForResult(Activity from) {
        IntentForResult[] next = new IntentForResult[1];
        waitFor("an activity started for a result", () -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && next[0].requestCode >= 0);
        shadowOf(from).getNextStartedActivity();
        return next[0];
    }

    /** Hands the finished activity's result back to the caller that started it with the request. */
    protected static void deliver(Activity caller, IntentForResult request, Activity finished) {
        waitFor(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Drags the pull-to-refresh view down from its top and lets go, as a finger would. */
    protected static void pull(View refreshable) {
        long t = SystemClock.uptimeMillis();
        refreshable.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            refreshable.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refreshable.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 640, 0));
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Every view below the root with the id, in layout order. */
    protected static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The texts of the views with the id, in layout order. */
    protected static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : all(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** The view with the id in the row (or group) that shows the text: the nearest one up from the text. */
    protected static View inRowOf(View root, String text, int id) {
        for (View v : all(root, R.id.commodity_norms)) {
            if (text.equals(((TextView) v).getText().toString())) {
                for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                    View found = p.findViewById(id);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Waits for the app's own dialog holding a view with the id (progress dialogs come and go). */
    protected static AlertDialog dialogWith(int id) {
        AlertDialog[] found = new AlertDialog[1];
        waitFor("a dialog with " + id, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && (found[0] = (AlertDialog) d).findViewById(id) != null;
        });
        return found[0];
    }

    /** Waits for a plain alert (CommonControls, AlertDialog.Builder) and returns its message. */
    protected static String alertMessage() {
        waitFor("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return message;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void assertText(String expected, Activity activity, int id) {
        assertEquals(expected, text(activity, id));
    }
}
