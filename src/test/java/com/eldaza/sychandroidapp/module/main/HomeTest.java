/*
 * Tests the home screen's row list, its news pages and services grid, and how appointments and
 * reports depend on login and a bound patient. The helpers address rows by item view type, which
 * the adapter sets to the row's layout id. rows lists those types in adapter order, row returns
 * the view of the first row with a given layout, and home waits for a minimum row count. service
 * taps one cell of the grid inside the services row, idling the main looper before and after. One
 * test removes the server's "articles" entry through reflection to get the error row, and restores
 * it in finally.
 */
package com.eldaza.sychandroidapp.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.lis.LisNewListActivity;
import com.eldaza.sychandroidapp.module.main.event.IndexEvent;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.news.NewsDetailActivity;
import com.eldaza.sychandroidapp.module.order.OrdersActivity;
import com.eldaza.sychandroidapp.module.pasc.PascNewListActivity;
import com.eldaza.sychandroidapp.module.user.Accounts;
import com.eldaza.sychandroidapp.module.user.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    private static MainActivity home(int rows) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_viewpager);
        // Waits for at least the given count, not an exact one, so callers then check the order
        // themselves.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() >= rows);
        TestHost.texts(main.getWindow().getDecorView());
        return main;
    }

    private static List<Integer> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_viewpager);
        List<Integer> types = new ArrayList<>();
        // The list is read from the adapter, not from attached children, so rows off screen are
        // included as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    private static View row(MainActivity main, int layout) {
        RecyclerView list = main.findViewById(R.id.rv_viewpager);
        // indexOf finds the first row with that layout, or -1. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and itemView then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(rows(main).indexOf(layout)).itemView;
    }

    /** Taps a cell of the services grid: 0 医院介绍, 1 专家介绍, 2 我的预约, 3 检查查询, 4 检验查询. */
    private static void service(MainActivity main, int position) {
        // Runs work queued on the main looper before the grid is looked up. The second idle after
        // the tap lets what the tap posts run before the caller checks for a started activity or
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.texts(main.getWindow().getDecorView());
        RecyclerView grid = row(main, R.layout.holder_item_service).findViewById(R.id.recycler_view);
        // Grid positions follow the order given in the comment above; position 0 is 医院介绍.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeRowsAndNewsPages() throws Exception {
        String server = TestHost.server().url();
        MainActivity main = home(8);
        // With this order, list position 7 is the second news row, the one used below.
        assertEquals(Arrays.asList(R.layout.holder_item_view_pager, R.layout.holder_item_new_version,
                R.layout.holder_item_put_reg, R.layout.holder_item_service, R.layout.holder_item_ad,
                R.layout.holder_item_title, R.layout.holder_item_news_item, R.layout.holder_item_news_item), rows(main));
        assertTrue(TestHost.texts(row(main, R.layout.holder_item_new_version)).contains("春节期间门诊安排通知"));

        RecyclerView list = main.findViewById(R.id.rv_viewpager);
        View news = list.findViewHolderForAdapterPosition(7).itemView;
        assertTrue(TestHost.texts(news).contains("冬季流感预防提示"));
        news.findViewById(R.id.rl_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = TestHost.next(main, NewsDetailActivity.class);
        // The news row opens NewsDetailActivity with the server base joined to the article page
        // path for article 6.
        assertEquals(server + "/sychmanager/article/6.html", page.getStringExtra("url"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, page).setup().get();
        WebView web = detail.findViewById(R.id.web_view);
        assertEquals(server + "/sychmanager/article/6.html", shadowOf(web).getLastLoadedUrl());
        // Opened from news, the detail screen hides its title bar; opened from grid cell 0, the
        // same screen shows one with the hospital name.
        assertEquals(View.GONE, detail.findViewById(R.id.common_title).getVisibility());

        service(main, 0);
        NewsDetailActivity hospital = TestHost.start(main, NewsDetailActivity.class);
        assertEquals(View.VISIBLE, hospital.findViewById(R.id.common_title).getVisibility());
        assertTrue(TestHost.texts(hospital.findViewById(R.id.common_title)).contains("示例健康中心"));
        service(main, 1);
        Intent experts = TestHost.next(main, NewsDetailActivity.class);
        // Cell 1 opens the same detail screen, with a URL ending in the expert overview page.
        assertTrue(experts.getStringExtra("url").endsWith("/Doctors/Overview0.html"));
    }

    @Test
    public void serverErrorShowsTheEmptyRowWithTheMessage() throws Exception {
        HospitalServer server = TestHost.server();
        // Reflection reaches the server's private data object. Removing and restoring "articles"
        // both happen while holding the server's lock.
        Field field = HospitalServer.class.getDeclaredField("data");
        field.setAccessible(true);
        JsonObject data = (JsonObject) field.get(server);
        JsonArray articles;
        synchronized (server) {
            // remove hands back the removed array, which is kept so the finally block can put it
            // back.
            articles = data.remove("articles").getAsJsonArray();
        }
        // The finally block restores the articles even when an assertion fails, so the server's
        // data is as before for whatever uses it next.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestHost.waitFor(() -> rows(main).contains(R.layout.holder_item_no_data));
            // Without articles the list shrinks to one no-data row whose text is 请检查当前网络.
            assertEquals(Arrays.asList(R.layout.holder_item_no_data), rows(main));
            TestHost.texts(main.getWindow().getDecorView());
            assertEquals("请检查当前网络", ((TextView) row(main, R.layout.holder_item_no_data).findViewById(R.id.tv_txt)).getText().toString());
        } finally {
            synchronized (server) {
                data.add("articles", articles);
            }
        }
    }

    @Test
    public void appointmentsAndReportsNeedLoginAndAPatient() throws Exception {
        TestHost.server();
        MainActivity main = home(8);
        // Logged out, cell 2 (我的预约) leads to LoginActivity with type 3 in place of the orders
        // screen.
        service(main, 2);
        Intent login = TestHost.next(main, LoginActivity.class);
        assertEquals(3, login.getIntExtra("type", 0));

        String phone = TestHost.newPhone();
        // A fresh phone number is signed up, and the same password is used to log in below.
        TestHost.signUp(phone, "secret88");
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Accounts.logIn(loginActivity, phone, "secret88");
        shadowOf(Looper.getMainLooper()).idle();
        // Logging in finishes the login activity; waiting for that makes sure the session is in
        // place before the grid is tapped again.
        TestHost.waitFor(loginActivity::isFinishing);

        // Logged in, the same cell now opens OrdersActivity.
        service(main, 2);
        TestHost.next(main, OrdersActivity.class);

        // A bound patient is what cells 3 and 4 offer in their picker sheet.
        PatientSession.bind("0001000123");

        service(main, 3);
        // Cell 3 shows a sheet headed 请选择就诊人 that lists the patient as name plus card number.
        // Picking the patient starts PascNewListActivity with that patient as "currentPatient".
        TestHost.waitFor(() -> TestHost.dialogTexts().contains("张伟(卡号 :0001000123)"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.dialogTexts().startsWith("请选择就诊人"));
        TestHost.withText(sheet.getWindow().getDecorView(), "张伟(卡号 :0001000123)").performClick();
        Intent pacs = TestHost.next(main, PascNewListActivity.class);
        assertEquals("0001000123", ((QueryPatientsResult) pacs.getSerializableExtra("currentPatient")).getMcid());
        PascNewListActivity pacsList = Robolectric.buildActivity(PascNewListActivity.class, pacs).setup().get();
        assertTrue(TestHost.texts(pacsList.getWindow().getDecorView()).contains("姓名：张伟"));

        service(main, 4);
        // Requiring a dialog other than sheet makes sure this is the picker opened by cell 4, not
        // the one from cell 3.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != sheet && TestHost.dialogTexts().contains("张伟"));
        TestHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "张伟(卡号 :0001000123)").performClick();
        Intent lis = TestHost.next(main, LisNewListActivity.class);
        LisNewListActivity lisList = Robolectric.buildActivity(LisNewListActivity.class, lis).setup().get();
        // The lab list opened this way shows the picked patient's card number.
        assertTrue(TestHost.texts(lisList.getWindow().getDecorView()).contains("卡号：0001000123"));
    }

    @Test
    public void aPendingReportQueryIsTakenUpAtStart() throws Exception {
        TestHost.logIn();
        PatientSession.bind("0001000123");
        // EventBus hands a sticky event to subscribers that register after it was posted. The
        // activity, built afterwards, takes up this pending IndexEvent "2" and opens the patient
        // picker without a tap.
        EventBus.getDefault().postSticky(new IndexEvent("2"));
        Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.waitFor(() -> TestHost.dialogTexts().contains("张伟(卡号 :0001000123)"));
    }
}
