/*
 * Walks the forgotten-password flow from start to finish. The login screen's link starts the reset
 * screen for a result. The reset screen is then driven through its phone, code and password steps,
 * and each step first gets a bad value so its refusal dialog can be checked. The reset's result is
 * finally handed back to the login screen, which finishes signed in with the new password stored
 * on the phone.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Resetting a forgotten password from the login screen, which then signs in with it. */
public class FindPasswordTest extends AccountTestBase {

    @Test
    public void phoneCodeNewPasswordThenLoginSignsInWithIt() {
        MainActivity main = accountTab();
        click(main, R.id.login_text);
        EcbLoginActivity login = open(EcbLoginActivity.class, nextStarted(main));
        click(login, R.id.find_pwd_text);
        IntentForResult request = started(login);
        // The login screen starts the reset by an action rather than by a class, so the test
        // checks the action and then opens the reset screen from that same intent.
        assertEquals("com.solnobex.importedGoods.activity.FINDPWD", request.intent.getAction());
        FindPwdActivity find = open(FindPwdActivity.class, request.intent);

        // Ten digits fail the number's format check. 13900000009 below has eleven digits and
        // passes that check, but it is not a member on the server, so only MOBILE reaches the code
        // step.
        type(find, R.id.phonetext, "1380000000");
        click(find, R.id.next);
        waitForDialog("你输入的手机号码不正确！");
        type(find, R.id.phonetext, "13900000009");
        click(find, R.id.next);
        waitForDialog("你输入的手机号码不存在！");
        type(find, R.id.phonetext, MOBILE);
        click(find, R.id.next);
        waitFor("the code step", () -> find.findViewById(R.id.secondlayout).getVisibility() == View.VISIBLE);

        type(find, R.id.codetext, "12345");
        click(find, R.id.verify);
        waitForDialog("你输入的验证码不正确！");
        type(find, R.id.codetext, smsCode(MOBILE));
        click(find, R.id.verify);
        waitFor("the password step", () -> find.findViewById(R.id.thirdlayout).getVisibility() == View.VISIBLE);

        // A five-character password is refused and the six-character one is accepted.
        type(find, R.id.pwidtext, "new12");
        click(find, R.id.submitpassword);
        waitForDialog("你输入的密码格式不正确！");
        type(find, R.id.pwidtext, "new123");
        click(find, R.id.submitpassword);
        Intent reset = result(find, Activity.RESULT_OK);
        assertEquals(MOBILE, reset.getStringExtra("mobile"));
        assertEquals("new123", server.find("members", "mobile", MOBILE).getString("password"));

        // The reset is already saved on the server. Its result now goes back to the login screen
        // under the original request, and the login screen signs in and stores the new password
        // locally.
        deliver(login, request, find);
        result(login, Activity.RESULT_OK);
        assertEquals("new123", DatabaseHelper.getInstance(login).getUserByStatus("1").getPassword());
    }
}
