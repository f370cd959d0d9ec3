/*
 * Robolectric tests of the login screen: how it is reached, which input it refuses locally, what
 * it stores on success and where it goes next. Users are signed up on the TestHost server first
 * and the form is driven through Accounts.logIn. Success is judged by the screen finishing, the
 * latest toast, the values kept by SharedPrefUtils and the next activity the screen started. The
 * type extra chooses the destination, and a subscriber on the default EventBus counts
 * LoginSuccessEvent posts.
 */
package com.eldaza.sychandroidapp.module.user;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.agreement.AgreementActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.medical.BindPatientActivity;
import com.eldaza.sychandroidapp.module.order.OrdersActivity;
import com.eldaza.sychandroidapp.module.user.event.LoginSuccessEvent;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /** The "me" tab's 登录/注册 opens the login screen; logging in stores the session and the tab shows the phone. */
    @Test
    public void loginFromMeTabStoresSessionAndShowsPhone() throws Exception {
        String phone = TestHost.newPhone();
        TestHost.signUp(phone, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While nobody is logged in, the Me tab's header shows 登录/注册 and is itself the way into
        // the login screen.
        TextView header = Accounts.meTab(main).getView().findViewById(R.id.mine_phone_text);
        assertEquals("登录/注册", header.getText().toString());

        header.performClick();
        LoginActivity login = TestHost.start(main, LoginActivity.class);
        Accounts.logIn(login, phone, "secret1");
        TestHost.waitFor(login::isFinishing);

        assertEquals("登录成功", TestHost.toast());
        // Phone, user id, session id and expiry are all kept in SharedPrefUtils; only the phone's
        // value is known beforehand, so the others are just checked to be non-empty.
        assertEquals(phone, SharedPrefUtils.getParam("phone", ""));
        assertFalse(((String) SharedPrefUtils.getParam("userid", "")).isEmpty());
        assertFalse(((String) SharedPrefUtils.getParam("sessionid", "")).isEmpty());
        assertFalse(((String) SharedPrefUtils.getParam("expireTime", "")).isEmpty());
        // The header view found before logging in now shows the phone.
        assertEquals(phone, header.getText().toString());
    }

    /** Input the screen refuses never reaches the server; a wrong password shows the server's message. */
    @Test
    public void badInputIsRefusedAndWrongPasswordShowsServerMessage() throws Exception {
        String phone = TestHost.newPhone();
        TestHost.signUp(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, typed(6)).setup().get();

        // A ten-digit number is refused as a phone, and an empty password is refused next.
        refused(login, "1380000000", "secret1", "请输入正确的手机号");
        refused(login, phone, "", "请输入密码");

        Accounts.logIn(login, phone, "secret2");
        TestHost.waitFor(() -> "手机号或密码错误".equals(TestHost.toast()));
        assertFalse(login.isFinishing());
        // The session id stays at its default, so a failed login stores nothing.
        assertEquals("", SharedPrefUtils.getParam("sessionid", ""));
    }

    /** Success goes where the "type" extra says. */
    @Test
    public void loginGoesWhereTypeSays() throws Exception {
        String phone = TestHost.newPhone();
        TestHost.signUp(phone, "secret1");
        Events events = new Events();
        EventBus.getDefault().register(events);

        // Type 0 opens MainActivity. Type 1 opens BindPatientActivity with type 1 while no patient
        // is bound, and AgreementActivity with id 7 once PatientSession.bind has bound one.
        assertEquals(MainActivity.class.getName(), logIn(phone, 0).getComponent().getClassName());
        Intent bind = logIn(phone, 1);
        assertEquals(BindPatientActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("type", 0));
        PatientSession.bind("0001000123");
        Intent agreement = logIn(phone, 1);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(7, agreement.getIntExtra("id", 0));
        // None of those three logins posted a LoginSuccessEvent. Type 2 (orders) posts one and
        // type 4 posts one while starting nothing, so the count goes 0, 1, 2.
        assertEquals(0, events.logins);

        assertEquals(OrdersActivity.class.getName(), logIn(phone, 2).getComponent().getClassName());
        assertEquals(1, events.logins);
        assertNull(logIn(phone, 4));
        assertEquals(2, events.logins);
    }

    private static Intent typed(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", type);
    }

    /** Logs in and gives a request time to be answered: only the refusal may show. */
    private static void refused(LoginActivity login, String phone, String password, String toast) throws Exception {
        Accounts.logIn(login, phone, password);
        assertEquals(toast, TestHost.toast());
        // After the toast has been checked at once, 300 ms of real time pass and the main looper
        // is idled, so any server reply would already have shown its own toast. An unchanged toast
        // means no request went out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, TestHost.toast());
    }

    /** Logs in with this type; returns the screen it opened. */
    private static Intent logIn(String phone, int type) throws Exception {
        // Each call builds a new login screen, so the type extra and finishing state of one call
        // never carry into the next.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, typed(type)).setup().get();
        Accounts.logIn(login, phone, "secret1");
        TestHost.waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        // Null when the screen finished without starting anything, as type 4 does.
        return shadowOf(login).getNextStartedActivity();
    }

    public static class Events {
        int logins;

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            logins++;
        }
    }
}
