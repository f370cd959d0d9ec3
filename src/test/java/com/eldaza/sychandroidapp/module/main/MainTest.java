/*
 * Checks MainActivity's three bottom tabs, the agreements it stores in shared preferences, and
 * leaving by pressing back twice. icon reads, through Robolectric's drawable shadow, the resource
 * id a tab's icon was created from, and color reads the tab title's current text color. The
 * selected tab shows the accent color and its pressed icon, and the others black and the normal
 * icon.
 */
package com.eldaza.sychandroidapp.module.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    private static int icon(TabLayout.Tab tab) {
        // Expects the tab to have a custom view holding iv_icon; the shadow reports the drawable
        // resource the ImageView was set from.
        return shadowOf(((ImageView) tab.getCustomView().findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    private static int color(TabLayout.Tab tab) {
        return ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    @Test
    public void tabsAgreementsAndBackTwiceToExit() throws Exception {
        String server = TestHost.server().url();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Waiting for url_18 marks the stored agreement list as written. Entry 7 then carries its
        // name and a page URL under the server's base, and name_6 stays at its empty default.
        TestHost.waitFor(() -> !"".equals(SharedPrefUtils.getParam("url_18", "")));
        assertEquals("用户服务协议", SharedPrefUtils.getParam("name_7", ""));
        assertEquals(server + "/sychmanager/agreement/7.html", SharedPrefUtils.getParam("url_7", ""));
        assertEquals("", SharedPrefUtils.getParam("name_6", ""));

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getTabCount());
        // Each tab's custom view holds only its title, so the joined texts are just the title.
        assertEquals("首页 | ", TestHost.texts(tabs.getTabAt(0).getCustomView()));
        assertEquals("医疗 | ", TestHost.texts(tabs.getTabAt(1).getCustomView()));
        assertEquals("我的 | ", TestHost.texts(tabs.getTabAt(2).getCustomView()));
        int accent = main.getResources().getColor(R.color.colorAccent);
        int black = main.getResources().getColor(android.R.color.black);
        assertEquals(accent, color(tabs.getTabAt(0)));
        assertEquals(R.drawable.ic_index_pressed, icon(tabs.getTabAt(0)));
        assertEquals(black, color(tabs.getTabAt(2)));

        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(accent, color(tabs.getTabAt(2)));
        assertEquals(R.drawable.ic_my_pressed, icon(tabs.getTabAt(2)));
        assertEquals(black, color(tabs.getTabAt(0)));
        assertEquals(R.drawable.ic_index_normal, icon(tabs.getTabAt(0)));

        // The first back press only shows 再按一次退出程序 and keeps the activity; the second one finishes
        // it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", TestHost.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
