/*
 * Starts the app from the manifest's launch intent rather than a fixed activity class, so the test
 * follows whichever activity is marked as launcher. Control passes by intents. The agreement
 * dialog's confirm button starts MainActivity, and the test takes that recorded intent from
 * Robolectric and builds the activity itself. The home list is filled by server answers arriving
 * on other threads, so TestHost.waitFor pumps the main looper until enough items are in before row
 * types and texts are checked.
 */
package com.eldaza.sychandroidapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher activity from the manifest, the first-run agreement, then the home tab
 * filled from the server replacement. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void launcherShowsAgreementThenHome() throws Exception {
        // server() starts the shared server and sets the sych.server property, and this happens
        // before any activity is built.
        System.out.println("server replacement: " + TestHost.server().url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();

        // Advances the main looper's fake clock by one second, so tasks the launcher posts within
        // that span have run before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String agreement = TestHost.dialogTexts();
        System.out.println("[" + launcher.getSimpleName() + " dialog] " + agreement);
        assertTrue(agreement.contains("同意"));

        // Robolectric records startActivity instead of launching, so getNextStartedActivity
        // returns the intent that confirming produced.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        final RecyclerView list = main.get().findViewById(R.id.rv_viewpager);
        // The lambda is checked after each looper pass; seven or more items means the server's
        // data has been bound.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() >= 7);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The item view types are layout resource ids, so getResourceEntryName yields names
            // such as holder_item_ad.
            rows.append(app.getResources().getResourceEntryName(list.getAdapter().getItemViewType(i))).append(' ');
        }
        System.out.println("[home rows] " + rows);
        for (String row : new String[]{"view_pager", "new_version", "ad", "put_reg", "service", "news_item"}) {
            // The trailing space stops "holder_item_ad" from matching a longer name that merely
            // begins with it.
            assertTrue(rows.toString().contains("holder_item_" + row + " "));
        }
        String home = TestHost.texts(main.get().getWindow().getDecorView());
        System.out.println("[MainActivity] " + home);
        assertTrue(home.contains("医院新闻"));
        assertTrue(home.contains("医院介绍"));
    }
}
