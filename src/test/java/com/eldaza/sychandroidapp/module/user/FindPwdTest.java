/*
 * Robolectric tests of the password reset screen against the server run by TestHost. Accounts come
 * from TestHost.signUp with a fresh phone from TestHost.newPhone. The form is filled through
 * Accounts.type, and the SMS code is read back from the server with smsCode. Outcomes are judged
 * by the latest toast and by whether the screen is finishing.
 */
package com.eldaza.sychandroidapp.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /** 忘记密码 on the login screen: SMS code, matching new passwords, then only the new one logs in. */
    @Test
    public void resetFromLoginThenOnlyNewPasswordWorks() throws Exception {
        String phone = TestHost.newPhone();
        TestHost.signUp(phone, "oldpass1");
        // Type 6 is the value these tests use to open the login screen directly; it stays open
        // under the reset screen and is reused for the logins at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 6);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        FindPwdActivity find = TestHost.start(login, FindPwdActivity.class);

        Accounts.type(find, R.id.et_phone, phone);
        find.findViewById(R.id.btn_code).performClick();
        TestHost.waitFor(() -> "验证码已发送".equals(TestHost.toast()));
        Accounts.type(find, R.id.et_code, TestHost.server().smsCode(phone));
        Accounts.type(find, R.id.et_pwd, "newpass2");
        // A second password that differs from the first is refused on the device with a toast,
        // which is checked at once with no wait.
        Accounts.type(find, R.id.et_pwd_again, "newpass3");
        find.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入的密码不一致，请重新输入", TestHost.toast());
        // Runs the main-thread work left by the refusal before the corrected retry.
        shadowOf(Looper.getMainLooper()).idle();
        Accounts.type(find, R.id.et_pwd_again, "newpass2");
        find.findViewById(R.id.btn_register).performClick();
        TestHost.waitFor(find::isFinishing);
        assertEquals("密码重置成功", TestHost.toast());

        // The login screen opened at the start is still live, so both the old and the new password
        // are tried there.
        Accounts.logIn(login, phone, "oldpass1");
        TestHost.waitFor(() -> "手机号或密码错误".equals(TestHost.toast()));
        Accounts.logIn(login, phone, "newpass2");
        TestHost.waitFor(login::isFinishing);
        assertEquals("登录成功", TestHost.toast());
    }

    /** A wrong SMS code: the server's message shows and the screen is free for another try. */
    @Test
    public void wrongCodeShowsServerMessageAndEndsLoading() throws Exception {
        String phone = TestHost.newPhone();
        TestHost.signUp(phone, "oldpass1");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        Accounts.type(find, R.id.et_phone, phone);
        find.findViewById(R.id.btn_code).performClick();
        TestHost.waitFor(() -> "验证码已发送".equals(TestHost.toast()));
        String code = TestHost.server().smsCode(phone);
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        Accounts.type(find, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Accounts.type(find, R.id.et_pwd, "newpass2");
        Accounts.type(find, R.id.et_pwd_again, "newpass2");
        find.findViewById(R.id.btn_register).performClick();
        // Taken straight after the click and before any answer, so this is the loading dialog
        // shown while the request runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestHost.waitFor(() -> "验证码错误".equals(TestHost.toast()));
        assertFalse(loading.isShowing());
        assertFalse(find.isFinishing());
    }
}
