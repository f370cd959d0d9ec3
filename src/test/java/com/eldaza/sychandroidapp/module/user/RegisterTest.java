/*
 * Robolectric tests of sign-up reached from the login screen, using a fresh phone from
 * TestHost.newPhone and the SMS code the test server reports through smsCode. The flow asks for a
 * code, submits the form, and checks the latest toast and whether RegisterActivity finished. The
 * finished sign-up is then proved by logging in on the login screen that opened it.
 */
package com.eldaza.sychandroidapp.module.user;

import android.content.Intent;
import android.os.Looper;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /** 注册 on the login screen: SMS code, a wrong code refused by the server, sign-up, then log in. */
    @Test
    public void registerFromLoginThenLogIn() throws Exception {
        String phone = TestHost.newPhone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 6);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = TestHost.start(login, RegisterActivity.class);

        Accounts.type(register, R.id.et_phone, phone);
        register.findViewById(R.id.btn_code).performClick();
        TestHost.waitFor(() -> "验证码已下发，请注意查收".equals(TestHost.toast()));
        String code = TestHost.server().smsCode(phone);
        // Chooses a code unlike the real one, 111111 if the real code is 000000 and otherwise
        // 000000, so the server is sure to refuse it.
        Accounts.type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Accounts.type(register, R.id.et_pwd, "secret1");
        Accounts.type(register, R.id.et_pwd_again, "secret1");
        register.findViewById(R.id.btn_register).performClick();
        TestHost.waitFor(() -> "验证码错误".equals(TestHost.toast()));
        // The screen stays open after the refusal, so the same form is sent again with only the
        // code corrected.
        assertFalse(register.isFinishing());

        Accounts.type(register, R.id.et_code, code);
        register.findViewById(R.id.btn_register).performClick();
        TestHost.waitFor(register::isFinishing);
        assertEquals("注册成功", TestHost.toast());

        Accounts.logIn(login, phone, "secret1");
        TestHost.waitFor(login::isFinishing);
        assertEquals("登录成功", TestHost.toast());
        // A successful login stores the phone through SharedPrefUtils.
        assertEquals(phone, SharedPrefUtils.getParam("phone", ""));
    }

    /** Differing passwords never reach the server; a phone already signed up gets no code. */
    @Test
    public void mismatchedPasswordsAndTakenPhoneAreRefused() throws Exception {
        String phone = TestHost.newPhone();
        TestHost.signUp(phone, "secret1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Accounts.type(register, R.id.et_phone, phone);
        // Any code serves here, since the password mismatch is caught on the device.
        Accounts.type(register, R.id.et_code, "123456");
        Accounts.type(register, R.id.et_pwd, "secret1");
        Accounts.type(register, R.id.et_pwd_again, "secret2");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入的密码不一致，请重新输入", TestHost.toast());

        // Runs the main-thread work left by the refusal before asking for a code.
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.btn_code).performClick();
        // The phone was signed up at the start of this test, so the server refuses the code
        // request and the screen stays open.
        TestHost.waitFor(() -> "该手机号已注册".equals(TestHost.toast()));
        assertFalse(register.isFinishing());
    }
}
