/*
 * Walks one registration from the login screen through three steps on a single screen: phone and
 * SMS code, identity, then account. Each step first gets failing inputs, each refusal awaited as a
 * dialog by tapAndExpect. A passing input then reveals the next step's row. At the end the new
 * member is stored locally and the server records its inviter.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Registering from the login screen, with each local check and each server refusal. */
public class RegisterTest extends AccountTestBase {
    /**
     * A number no seeded member holds, so the send-code step accepts it.
     */
    private static final String NEW_MOBILE = "13900000009";

    /**
     * The register screen reports refusals in a dialog, so each tap is followed by waiting for
     * that message.
     */
    private static void tapAndExpect(Activity screen, int button, String message) {
        click(screen, button);
        waitForDialog(message);
    }

    @Test
    public void phoneCodeIdentityThenAccount() {
        MainActivity main = accountTab();
        click(main, R.id.login_text);
        EcbLoginActivity login = open(EcbLoginActivity.class, nextStarted(main));
        click(login, R.id.reistger_text);
        IntentForResult request = started(login);
        assertEquals("com.solnobex.importedGoods.activity.REGISTER", request.intent.getAction());
        EcbRegisterActivity register = open(EcbRegisterActivity.class, request.intent);

        // Phone: format, already registered, then a code is sent to the new number.
        type(register, R.id.au_mobile_phone_input, "1390000");
        // Any typed text shows the clear icon.
        assertEquals(View.VISIBLE, register.findViewById(R.id.au_clear_phone_icon).getVisibility());
        tapAndExpect(register, R.id.au_send_code_button, "请输入正确的手机号码!");
        type(register, R.id.au_mobile_phone_input, MOBILE);
        tapAndExpect(register, R.id.au_send_code_button, "手机号码已被注册，请重新输入！");
        type(register, R.id.au_mobile_phone_input, NEW_MOBILE);
        click(register, R.id.au_send_code_button);
        // The send button stops being clickable once the code is sent, which marks the request as
        // done.
        waitFor("the countdown", () -> !register.findViewById(R.id.au_send_code_button).isClickable());
        String code = smsCode(NEW_MOBILE);
        type(register, R.id.au_confirmation_input, "12345");
        tapAndExpect(register, R.id.au_verify_code_button, "你填写的手机号码或验证码格式不正确！");
        // A wrong code of the right length, chosen to differ from the one sent.
        type(register, R.id.au_confirmation_input, code.equals("000000") ? "111111" : "000000");
        tapAndExpect(register, R.id.au_verify_code_button, "验证码不一致或已过期！");
        type(register, R.id.au_confirmation_input, code);
        click(register, R.id.au_verify_code_button);
        // Passing the code swaps the phone row for the identity row.
        waitFor("the identity step", () -> register.findViewById(R.id.au_row_check_code).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, register.findViewById(R.id.au_row_phone).getVisibility());

        // Identity: ID card format, real name, an ID card already used.
        type(register, R.id.au_real_name_input, "王五");
        // The two ID cards differ only in the final check digit, and only the one ending in 038 is
        // accepted.
        type(register, R.id.au_id_card_input, "110101199003070039");
        tapAndExpect(register, R.id.au_verify_id_button, "你填写的身份证格式不正确！");
        type(register, R.id.au_id_card_input, "110101199003070038");
        type(register, R.id.au_real_name_input, "王先生");
        tapAndExpect(register, R.id.au_verify_id_button, "你填写的真实姓名不合法！");
        type(register, R.id.au_real_name_input, "Wang");
        tapAndExpect(register, R.id.au_verify_id_button, "你填写的真实姓名不合法！");
        // Member 2 is given this ID card first, so it counts as already registered.
        server.find("members", "id", "2").put("idCard", "11010519491231002X");
        type(register, R.id.au_real_name_input, "王五");
        type(register, R.id.au_id_card_input, "11010519491231002X");
        tapAndExpect(register, R.id.au_verify_id_button, "你输入的身份证号码已被注册，请重新输入！");
        type(register, R.id.au_id_card_input, "110101199003070038");
        click(register, R.id.au_verify_id_button);
        waitFor("the account step", () -> register.findViewById(R.id.au_row_password).getVisibility() == View.VISIBLE);
        // The account step starts with the username filled in with the verified mobile.
        assertEquals(NEW_MOBILE, text(register, R.id.au_username_input));

        // Account: lengths, matching passwords, invitation code, then the server's refusals.
        type(register, R.id.au_username_input, "wang5");
        type(register, R.id.au_password_input, "abc123");
        type(register, R.id.au_password_again_input, "abc123");
        tapAndExpect(register, R.id.au_register_button, "用户名的长度不正确，至少为6位的数字和字母组合!");
        // zhangsan is taken, but the mismatched confirmation is refused first; the taken name is
        // only reported later, once the other fields pass.
        type(register, R.id.au_username_input, "zhangsan");
        type(register, R.id.au_password_again_input, "abc124");
        tapAndExpect(register, R.id.au_register_button, "你两次输入的密码不一致，请重新输入!");
        type(register, R.id.au_password_again_input, "abc123");
        // 123 has 3 characters, under the 5 the invitation code needs.
        type(register, R.id.au_invitation_input, "123");
        tapAndExpect(register, R.id.au_register_button, "邀请码的长度不正确，至少为5位的数字组合!");
        type(register, R.id.au_username_input, "wangwu01");
        type(register, R.id.au_invitation_input, "99999");
        tapAndExpect(register, R.id.au_register_button, "你输入邀请码不存在，请重新输入！");
        type(register, R.id.au_username_input, "zhangsan");
        type(register, R.id.au_invitation_input, "M0001");
        tapAndExpect(register, R.id.au_register_button, "你输入的用户名已被注册，请重新输入！");
        type(register, R.id.au_username_input, "wangwu01");
        click(register, R.id.au_register_button);
        result(register, Activity.RESULT_OK);

        User member = DatabaseHelper.getInstance(register).getUserByStatus("1");
        assertEquals("wangwu01", member.getMemberName());
        assertEquals("abc123", member.getPassword());
        // Code M0001 links the new member to inviter id "1" on the server.
        assertEquals("1", server.find("members", "memberName", "wangwu01").getString("inviterId"));
        // Back on the login screen the registration counts as signed in.
        deliver(login, request, register);
        result(login, Activity.RESULT_OK);
    }
}
