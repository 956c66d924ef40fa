package com.solnobex.importedGoods.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.User;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the cart and checkout tests. */
public abstract class CartTestBase extends AppTestBase {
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

    /** The intent the app sends for the action, made explicit for Robolectric. */
    protected static <T extends Activity> T openAction(Class<T> type, Intent sent) {
        return open(type, sent.setClass(RuntimeEnvironment.getApplication(), type));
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
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected static void assertText(String expected, View view) {
        assertEquals(expected, ((TextView) view).getText().toString());
    }
}
