/*
 * Robolectric tests of the launch screen's consent dialog and its timed hand-off. Each test starts
 * SplashActivity through the package's launcher intent and lets one second of main-looper time
 * pass. The first_open_guidance preference is set by the dialog's accept button, and it decides
 * whether a later launch asks again or goes on to MainActivity. TestHost.server() is called before
 * each launch and TestHost.reset() after each test.
 */
package com.eldaza.sychandroidapp.module.splash;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.eldaza.android.library.storage.CommonSharePreference;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.agreement.WebViewActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /**
     * Uses the launcher intent the system would use and runs the full create, start and resume
     * sequence. It then advances the paused main looper by one second, so tasks the splash posts
     * with a delay of up to one second have run before the caller looks at it.
     */
    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void notAcceptExitsAndAnAcceptedAppStartsStraightAtHome() throws Exception {
        TestHost.server();
        SplashActivity first = launch();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        // Refusing finishes the screen, starts no other screen and leaves the preference false, so
        // the next launch must ask again.
        refused.findViewById(R.id.tv_not_accept).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(CommonSharePreference.get("first_open_guidance", false));

        SplashActivity second = launch();
        Dialog asked = ShadowDialog.getLatestDialog();
        // A fresh dialog object shows the refusal was not remembered.
        assertNotSame(refused, asked);
        asked.findViewById(R.id.tv_sure).performClick();
        assertTrue(CommonSharePreference.get("first_open_guidance", false));

        SplashActivity third = launch();
        // The latest dialog is still the one from the second launch, so the third launch, already
        // accepted, showed none and went on to MainActivity.
        assertSame(asked, ShadowDialog.getLatestDialog());
        TestHost.next(third, MainActivity.class);
        assertTrue(third.isFinishing());
    }

    @Test
    public void agreementLinksOpenInTheWebScreen() throws Exception {
        // The agreement page's address on the test server; the dialog's WebView client must claim
        // it by returning true rather than loading it in place.
        String link = TestHost.server().url() + "/sychmanager/agreement/7.html";
        SplashActivity splash = launch();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_agreement);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));

        // The claimed link opens WebViewActivity, which loads the same URL under the 协议 title.
        WebViewActivity web = TestHost.start(splash, WebViewActivity.class);
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.uni_web_view)).getLastLoadedUrl());
        assertEquals("协议", TestHost.text(web, R.id.toolbar_title));
    }

    @Test
    public void leavingWithinTheFirstSecondOpensNothing() throws Exception {
        TestHost.server();
        // Preset as accepted, so no dialog shows and the splash goes straight to its timed
        // hand-off.
        CommonSharePreference.set("first_open_guidance", true);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // The screen is paused, stopped and destroyed before any looper time passes, and only then
        // is the second let pass, so a start still pending must be dropped.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
