/*
 * Checks the mine tab of MainActivity under Robolectric: which screen each row starts when logged
 * in, what each row does when logged out, and logging out from settings. Rows are clicked through
 * click(), which drains the main looper before tapping. opened() polls until the activity records
 * a started intent, tapping the bound patient in a selection sheet if one appears first. The login
 * and the bound patient come from TestHost and PatientSession, and TestHost.reset clears them
 * after each test.
 */
package com.eldaza.sychandroidapp.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.lis.LisNewListActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.order.OrdersActivity;
import com.eldaza.sychandroidapp.module.pasc.PascNewListActivity;
import com.eldaza.sychandroidapp.module.user.Accounts;
import com.eldaza.sychandroidapp.module.waiting.WaitingActivity;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /** Logged in with a bound patient: the tab shows the phone and each row opens its screen. */
    @Test
    public void rowsOpenTheirScreensWhenLoggedIn() throws Exception {
        String phone = TestHost.logIn();
        // Binding card 0001000123 gives the selection sheet in opened() the row it taps, and this
        // card is what the PACS screen receives.
        PatientSession.bind("0001000123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = Accounts.meTab(main).getView();
        assertEquals(phone, TestHost.text(me, R.id.mine_phone_text));

        assertEquals(WaitingActivity.class.getName(), opened(main, me, R.id.wait_to_see).getComponent().getClassName());
        assertEquals(OrdersActivity.class.getName(), opened(main, me, R.id.register_card).getComponent().getClassName());
        Intent pacs = opened(main, me, R.id.rl_pasc_list);
        assertEquals(PascNewListActivity.class.getName(), pacs.getComponent().getClassName());
        // The PACS list receives the chosen patient as a serializable extra whose mcid is the
        // bound card.
        assertEquals("0001000123", ((QueryPatientsResult) pacs.getSerializableExtra("currentPatient")).getMcid());
        assertEquals(LisNewListActivity.class.getName(), opened(main, me, R.id.rl_lis_list).getComponent().getClassName());

        // This row starts no activity; it switches the pager to page 1.
        click(me, R.id.medical_card);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** Logged out, every row asks to log in first; the phone row dials the server's number all the same. */
    @Test
    public void rowsAskToLogInFirstWhenLoggedOut() throws Exception {
        TestHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = Accounts.meTab(main).getView();
        for (int row : new int[]{R.id.wait_to_see, R.id.medical_card, R.id.register_card, R.id.rl_pasc_list, R.id.rl_lis_list}) {
            ShadowToast.reset();
            click(me, row);
            assertEquals("请先登录", TestHost.toast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // After all the clicks the pager is still on page 2, so the medical card row did not
        // switch tabs while logged out.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // Even when logged out, the phone row starts a DIAL intent with a tel: number.
        Intent dial = opened(main, me, R.id.rl_phone);
        assertEquals("android.intent.action.DIAL", dial.getAction());
        assertEquals("tel:02112345678", dial.getDataString());
    }

    /** 设置 → 退出登录 clears the session and the tab shows 登录/注册 again. */
    @Test
    public void settingLogsOut() throws Exception {
        String phone = TestHost.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = Accounts.meTab(main).getView();
        TextView header = me.findViewById(R.id.mine_phone_text);
        assertEquals(phone, header.getText().toString());

        Intent next = opened(main, me, R.id.setting);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // No looper idle follows the click. The checks below expect the activity to be finishing,
        // the preferences to be emptied and MainActivity's header to have changed right away.
        setting.findViewById(R.id.btn_logout).performClick();

        assertTrue(setting.isFinishing());
        // With x as the default, these checks pass only if the keys are stored as empty strings,
        // not removed.
        assertEquals("", SharedPrefUtils.getParam("sessionid", "x"));
        assertEquals("", SharedPrefUtils.getParam("userid", "x"));
        assertEquals("登录/注册", header.getText().toString());
    }

    private static void click(View me, int id) {
        // The looper is drained before the click, not after it, so earlier work is done while
        // anything the click posts is left for the caller to run.
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(id).performClick();
    }

    /** Clicks a row and returns the screen it opens, picking the first patient where a sheet asks for one. */
    private static Intent opened(MainActivity main, View me, int row) throws Exception {
        // The newest dialog is remembered so that only a sheet shown after the click is treated as
        // the patient choice.
        Dialog before = ShadowDialog.getLatestDialog();
        click(me, row);
        AtomicReference<Intent> next = new AtomicReference<>();
        // Each poll takes the next started intent, which removes it from Robolectric's queue.
        // While none has arrived and a new sheet is showing, the poll taps the bound patient's row
        // and keeps polling.
        TestHost.waitFor(() -> {
            next.set(shadowOf(main).getNextStartedActivity());
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (next.get() == null && sheet != before && sheet != null && sheet.isShowing()) {
                View item = TestHost.withText(sheet.getWindow().getDecorView(), "张伟(卡号 :0001000123)");
                if (item != null) {
                    item.performClick();
                }
            }
            return next.get() != null;
        });
        return next.get();
    }
}
