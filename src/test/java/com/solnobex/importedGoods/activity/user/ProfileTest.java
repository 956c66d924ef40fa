/*
 * Signs in as a seeded member, opens the profile from the account tab, and checks each change in
 * both the local database and the server's members table. Each test starts with profile(), and
 * member() reads back the locally stored member after a step. The password and phone screens are
 * opened from the profile and answered step by step. The head image goes from a pick result
 * through the cropper to an upload.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.picture.CropperPictureActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile, and from it the password, the phone and the head image. */
public class ProfileTest extends AccountTestBase {

    /** Signs in from the account tab and opens the profile from there. */
    private static UserDetailInfoActivity profile(MainActivity main, String mobile, String password) {
        // Sign-in comes first; the profile button then starts the profile screen, which is opened
        // from that started intent.
        signIn(main, mobile, password);
        click(main, R.id.user_detail_info_button);
        return open(UserDetailInfoActivity.class, nextStarted(main));
    }

    private static User member(Activity activity) {
        // Reads the member stored with status "1", the record each test checks after a change.
        return DatabaseHelper.getInstance(activity).getUserByStatus("1");
    }

    @Test
    public void showsAndSavesTheProfile() {
        MainActivity main = accountTab();
        UserDetailInfoActivity profile = profile(main, MOBILE, PASSWORD);
        assertEquals("zhangsan", text(profile, R.id.user_member_name));
        assertEquals("金牛座", text(profile, R.id.user_constellation));
        // The yearly limit row appears only after loading, so it is awaited before the amount is
        // read.
        waitFor("the yearly limit", () -> profile.findViewById(R.id.user_limited_row).getVisibility() == View.VISIBLE);
        assertEquals("￥20000.00", text(profile, R.id.user_limited_amount));

        type(profile, R.id.user_qq_edit, "10001");
        click(profile, R.id.radio_female);
        click(profile, R.id.user_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1992, 2, 25) is 25 March 1992. It is saved as
        // 1992-03-25 and shown with that day's sign.
        picker.updateDate(1992, 2, 25);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new sign", () -> "白羊座".equals(text(profile, R.id.user_constellation)));
        click(profile, R.id.user_save_button);
        waitForToast("个人资料保存成功！");

        // The returned member is stored and stays signed in.
        User member = member(profile);
        assertEquals("10001", member.getQq());
        // The female radio is stored as sex "0", both locally and on the server.
        assertEquals("0", member.getSex());
        assertEquals("0", server.find("members", "id", "1").getString("sex"));
        assertEquals("1992-03-25", member.getBirthday());
        // Saving keeps the password the member signed in with.
        assertEquals(PASSWORD, member.getPassword());
        click(profile, R.id.back);
        // Leaving by back returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    @Test
    public void aMemberWithoutLimitOrInvitationCodeCreatesACode() {
        // Member 2 is given an empty invitation code so the create button shows; for member 2 the
        // limit row stays hidden.
        server.find("members", "id", "2").put("invitationCode", "");
        UserDetailInfoActivity profile = profile(accountTab(), "13800000002", "654321");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_create_invitation_code).getVisibility());
        click(profile, R.id.user_create_invitation_code);
        // The new code comes from the server and is both shown and stored locally.
        waitFor("the new code", () -> "10002".equals(text(profile, R.id.user_invitation_code)));
        assertEquals("10002", member(profile).getInvitationCode());
        assertEquals(View.GONE, profile.findViewById(R.id.user_limited_row).getVisibility());
    }

    @Test
    public void changesThePassword() {
        UserDetailInfoActivity profile = profile(accountTab(), MOBILE, PASSWORD);
        click(profile, R.id.user_change_pwd);
        Intent request = nextStarted(profile);
        assertEquals("zhangsan", request.getStringExtra("memberName"));
        UserChangePwdActivity change = open(UserChangePwdActivity.class, request);
        // Each case is old password, new password, confirmation and expected toast, run in turn on
        // the same screen. The cases are an empty old password, a 3-character new one, a
        // confirmation one letter off, and an old password that is not this member's.
        Object[][] cases = { { "", "abcdef", "abcdef", "密码不能为空！" },
                { PASSWORD, "abc", "abc", "密码长度不能少于6位，请重新输入！" },
                { PASSWORD, "abcdef", "abcdeg", "两次新密码输入不一致！" },
                { "654321", "abcdef", "abcdef", "密码错误，修改失败！" } };
        for (Object[] c : cases) {
            type(change, R.id.old_pwd_edit, (String) c[0]);
            type(change, R.id.new_pwd_edit, (String) c[1]);
            type(change, R.id.confirm_pwd_edit, (String) c[2]);
            click(change, R.id.submit_button);
            waitForToast((String) c[3]);
        }
        // The new-password field still holds abcdef from the last case, so only the old and
        // confirmation fields are retyped.
        type(change, R.id.old_pwd_edit, PASSWORD);
        type(change, R.id.confirm_pwd_edit, "abcdef");
        click(change, R.id.submit_button);
        // Success finishes with RESULT_OK, and the new password reaches both stores.
        result(change, Activity.RESULT_OK);
        assertEquals("abcdef", member(change).getPassword());
        assertEquals("abcdef", server.find("members", "id", "1").getString("password"));
    }

    @Test
    public void changesThePhone() {
        UserDetailInfoActivity profile = profile(accountTab(), MOBILE, PASSWORD);
        click(profile, R.id.user_change_phone);
        IntentForResult request = started(profile);
        ChangePhoneActivity change = open(ChangePhoneActivity.class, request.intent);
        type(change, R.id.changephone_password, "12345");
        click(change, R.id.changephone_confirm_password);
        // 12345 is refused at once, so the latest toast is read without waiting. reset clears it
        // so the next wait cannot match this same message.
        assertEquals("你输入的密码不正确！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // 654321 is member 2's password, and this refusal only arrives after waiting.
        type(change, R.id.changephone_password, "654321");
        click(change, R.id.changephone_confirm_password);
        waitForToast("你输入的密码不正确！");
        type(change, R.id.changephone_password, PASSWORD);
        click(change, R.id.changephone_confirm_password);
        waitFor("the new number step",
                () -> change.findViewById(R.id.changephone_reenter_phone_frame).getVisibility() == View.VISIBLE);

        type(change, R.id.changephone_new_phone, "1390000");
        click(change, R.id.changephone_confirm_new_phone);
        // A 7-digit number is refused at once; 13800000002, member 2's number, is refused only
        // after waiting.
        assertEquals("你输入的手机号不正确！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.changephone_new_phone, "13800000002");
        click(change, R.id.changephone_confirm_new_phone);
        waitForToast("你输入的手机号码已被注册！");
        type(change, R.id.changephone_new_phone, "13900000009");
        click(change, R.id.changephone_confirm_new_phone);
        waitFor("the code step", () -> change.findViewById(R.id.changephone_confirm_frame).getVisibility() == View.VISIBLE);

        String code = smsCode("13900000009");
        // The wrong code is whichever of 000000 and 111111 differs from the one sent, e.g. 111111
        // when the sent code is 000000.
        type(change, R.id.changephone_verify_code, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.changephone_confirm_verify_code);
        waitForDialog("验证码不一致或已过期！");
        type(change, R.id.changephone_verify_code, code);
        click(change, R.id.changephone_confirm_verify_code);
        result(change, Activity.RESULT_OK);
        assertEquals("13900000009", member(change).getMobile());
        assertEquals("13900000009", server.find("members", "id", "1").getString("mobile"));
        // Handing the result back to the profile makes it show the new number.
        deliver(profile, request, change);
        assertEquals("13900000009", text(profile, R.id.user_mobile));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picksCropsRotatesAndUploadsTheHeadImage() throws Exception {
        UserDetailInfoActivity profile = profile(accountTab(), MOBILE, PASSWORD);
        click(profile, R.id.user_head_img);
        IntentForResult pick = started(profile);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked photo is a 120 by 80 solid blue JPEG in the cache directory, returned as a
        // file Uri.
        File photo = new File(profile.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick result goes straight to the profile, which then starts the cropper with the
        // file's path.
        shadowOf(profile).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        IntentForResult crop = started(profile);
        assertEquals(photo.getPath(), crop.intent.getStringExtra("picPath"));

        CropperPictureActivity cropper = open(CropperPictureActivity.class, crop.intent);
        click(cropper, R.id.rotate);
        click(cropper, R.id.save);
        // Rotating then saving uploads the image. The new name ends in .jpg, is stored locally and
        // on the server member, and is kept with non-empty bytes in headImages.
        result(cropper, Activity.RESULT_OK);
        assertEquals("上传头像成功！", ShadowToast.getTextOfLatestToast());
        String name = member(cropper).getHeadImg();
        assertTrue(name.endsWith(".jpg"));
        assertEquals(name, server.find("members", "id", "1").getString("headImg"));
        JSONObject kept = server.find("headImages", "name", name);
        assertTrue(kept.getString("bytes").length() > 0);
        deliver(profile, crop, cropper);
    }
}
