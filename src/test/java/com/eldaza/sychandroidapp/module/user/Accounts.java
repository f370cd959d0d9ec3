package com.eldaza.sychandroidapp.module.user;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.main.adapter.MainPagerAdapter;
import com.eldaza.sychandroidapp.module.mine.MeFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps shared by the account tests: typing into a form, the login screen and the "me" tab.
 */
public final class Accounts {

    private Accounts() {
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the phone and password into the login screen and taps 登录. */
    public static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Selects the "我的" tab and returns its fragment. */
    public static MeFragment meTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        return (MeFragment) ((MainPagerAdapter) pager.getAdapter()).getItem(2);
    }
}
