/*
 * Drives the login screen from two entries: the account tab's login row, and checkout on the cart
 * tab while signed out. The checkout entry starts the login for a result with a step extra. The
 * tests check the local refusal of empty fields and the server's refusal of a wrong password. They
 * also check what a successful login stores in the local database (the member and its addresses)
 * and that the step comes back in the result so the caller can go on. Finally they check that back
 * still answers OK and that a dialog appears with no network.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentTabHost;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Signing in, and the step that callers send with the login request. */
public class LoginTest extends AccountTestBase {

    /** The login screen as the account tab's login entry opens it. */
    private static EcbLoginActivity loginFromAccountTab() {
        MainActivity main = accountTab();
        click(main, R.id.login_text);
        return open(EcbLoginActivity.class, nextStarted(main));
    }

    /** Checkout on the cart tab while signed out asks for the login with step "0". */
    private static IntentForResult loginFromCheckout(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Tab index 3 is the cart. The checkout button is looked up repeatedly because the cart's
        // page is built after the tab switch.
        waitFor("the cart tab", () -> main.findViewById(R.id.checkout_button) != null);
        click(main, R.id.checkout_button);
        IntentForResult request = started(main);
        // Step "0" is returned in the login's result, and the result lets the caller carry on to
        // payment after signing in.
        assertEquals("0", request.intent.getStringExtra("step"));
        return request;
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPasswordThenStoresTheMemberAndItsAddresses() {
        EcbLoginActivity login = loginFromAccountTab();
        type(login, R.id.login_mobile_edit, MOBILE);
        click(login, R.id.login_button);
        // The empty-field check runs before any request, so its toast is read at once. The
        // wrong-password toast below comes from the server's answer and has to be waited for.
        assertEquals("账号或密码不能为空！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_password_edit, "999999");
        click(login, R.id.login_button);
        waitForToast("用户名或密码错误，或用户不存在！");
        assertFalse(login.isFinishing());
        // A refused login leaves no member with status "1", which is the status these tests read
        // as signed in.
        assertNull(DatabaseHelper.getInstance(login).getUserByStatus("1"));

        type(login, R.id.login_password_edit, PASSWORD);
        click(login, R.id.login_button);
        result(login, Activity.RESULT_OK);
        User member = DatabaseHelper.getInstance(login).getUserByStatus("1");
        assertEquals("zhangsan", member.getMemberName());
        assertEquals(PASSWORD, member.getPassword());
        // Besides the member, a login stores the member's two seeded addresses under its member
        // id.
        assertEquals(2, DatabaseHelper.getInstance(login).getAddresses(member.getMemberId()).size());
    }

    @Test
    public void checkoutWhileSignedOutSignsInAndGoesOnToThePayments() {
        MainActivity main = startApp();
        IntentForResult request = loginFromCheckout(main);
        EcbLoginActivity login = open(EcbLoginActivity.class, request.intent);
        type(login, R.id.login_mobile_edit, MOBILE);
        type(login, R.id.login_password_edit, PASSWORD);
        click(login, R.id.login_button);
        assertEquals("0", result(login, Activity.RESULT_OK).getStringExtra("step"));
        // Handing the login's result to the main screen makes it go straight on to the payment
        // list.
        deliver(main, request, login);
        assertEquals("com.solnobex.importedGoods.activity.order.USERORDERPAYMENTLIST",
                nextStarted(main).getAction());
    }

    @Test
    public void backWithStepZeroReturnsOkWithoutSigningIn() {
        EcbLoginActivity login = open(EcbLoginActivity.class, loginFromCheckout(startApp()).intent);
        click(login, R.id.back_btn);
        // Going back answers RESULT_OK even though nobody signed in, so the result code alone does
        // not tell the caller whether a member is signed in.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(DatabaseHelper.getInstance(login).getUserByStatus("1"));
    }

    @Test
    public void offlineLoginShowsTheNetworkDialog() {
        EcbLoginActivity login = loginFromAccountTab();
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity shadow report being offline. The login
        // answers with the network dialog and stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(login, R.id.login_mobile_edit, MOBILE);
        type(login, R.id.login_password_edit, PASSWORD);
        click(login, R.id.login_button);
        waitForDialog("网络不通，请检查网络!");
        assertFalse(login.isFinishing());
    }
}
