/*
 * Robolectric tests of the app's answer to a stored session the server rejects. Each test logs in
 * through TestHost and then overwrites the stored session id with a value of the same form that
 * the server never issued. The next query from the Me tab is rejected and brings up the re-login
 * dialog. Confirming that dialog with tv_define must clear the stored session, reset the Me tab
 * and open the login screen.
 */
package com.eldaza.sychandroidapp.module.user;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /** A query with a session the server does not know gets 104: re-login dialog, session cleared, 登录/注册, login screen. */
    @Test
    public void unknownSessionAsksToLogInAgain() throws Exception {
        String phone = TestHost.logIn();
        // Only the session id is replaced; the phone stays, so the tab keeps showing it until the
        // dialog is confirmed.
        SharedPrefUtils.setParam("sessionid", "0123456789abcdef0123456789abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView header = Accounts.meTab(main).getView().findViewById(R.id.mine_phone_text);
        assertEquals(phone, header.getText().toString());

        main.findViewById(R.id.rl_lis_list).performClick();
        TestHost.waitFor(() -> {
            // Each check first advances the main looper by 200 ms, so the query's answer and the
            // dialog it raises get handled between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return TestHost.dialogTexts().contains("登录已失效");
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_define).performClick();

        // The default x makes these fail if a key were removed, so the stored values must be empty
        // strings.
        assertEquals("", SharedPrefUtils.getParam("sessionid", "x"));
        assertEquals("", SharedPrefUtils.getParam("userid", "x"));
        assertEquals("", SharedPrefUtils.getParam("expireTime", "x"));
        assertEquals("登录/注册", header.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestHost.next(main, LoginActivity.class);
    }

    /** After the first screen is gone, a second expiry asks on the new screen with a new dialog. */
    @Test
    public void secondExpiryAsksOnTheNewScreen() throws Exception {
        ActivityController<MainActivity> first = expire();
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.tv_define).performClick();
        // The first screen is destroyed after confirming, so the second expiry has only the new
        // MainActivity to show its dialog on.
        first.pause().stop().destroy();
        expire();
        assertNotSame(asked, ShadowDialog.getLatestDialog());
    }

    /**
     * Repeats the login, the replaced session and the Me tab query, and returns the controller so
     * the caller can tear the screen down. Waiting for isShowing as well as the text makes sure
     * the dialog is actually up.
     */
    private static ActivityController<MainActivity> expire() throws Exception {
        TestHost.logIn();
        SharedPrefUtils.setParam("sessionid", "0123456789abcdef0123456789abcdef");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Accounts.meTab(main.get()).getView().findViewById(R.id.rl_lis_list).performClick();
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowDialog.getLatestDialog().isShowing() && TestHost.dialogTexts().contains("登录已失效");
        });
        return main;
    }
}
