/*
 * Walks the registration flow under Robolectric against the server replacement TestHost provides.
 * The flow runs from the home booking card through the agreement, the two department levels and
 * DeptSpecActivity, then a slot, the patient picker and the confirm screen, ending at
 * SelectPayActivity or the questionnaire. Most tests log in a fresh user with one card bound and
 * open DeptSpecActivity with the extras the department list would pass. They pick a day, open a
 * source row and tap a slot's button, and check server state such as remaining places (validNum)
 * and orders with direct posts. Other tests cover the logged-out card, EventBus registration,
 * recycled adapter rows and the tips dialog.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.agreement.AgreementActivity;
import com.eldaza.sychandroidapp.module.agreement.QuestionnaireWebViewActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.medical.BindPatientActivity;
import com.eldaza.sychandroidapp.module.order.BookedUser;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptDoctorListAdapter;
import com.eldaza.sychandroidapp.module.putreg.adapter.SourceAdapter;
import com.eldaza.sychandroidapp.module.putreg.data.DeptDoctorInfoBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;
import com.eldaza.sychandroidapp.module.putreg.event.PutRegEvent;
import com.eldaza.sychandroidapp.module.user.LoginActivity;
import com.eldaza.sychandroidapp.module.user.event.LoginSuccessEvent;
import com.eldaza.sychandroidapp.utils.BchMaterialDialog;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.RegistrationConfirmView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Departments, doctors and booking a registration, from the home tab's booking card to payment,
 * against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PutRegTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so the fresh users and server changes of one test are not seen by
        // the next.
        TestHost.reset();
    }

    @Test
    public void homeBookingCardLeadsToBothDepartmentLevels() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rv_viewpager);
        // The card is tapped only once url_7 is stored; after that the agreement page loads the
        // server's /sychmanager/agreement/7.html.
        TestHost.waitFor(() -> position(home, R.layout.holder_item_put_reg) >= 0 && !"".equals(SharedPrefUtils.getParam("url_7", "")));
        View card = row(home, position(home, R.layout.holder_item_put_reg));
        // The card fills asynchronously with the bound patient's name and card number.
        TestHost.waitFor(() -> TestHost.texts(card).contains("张伟(卡号:0001000123)"));

        card.findViewById(R.id.fl_put_reg).performClick();
        Activity agreement = start(main, AgreementActivity.class);
        assertEquals("用户服务协议", TestHost.text(agreement, R.id.toolbar_title));
        assertEquals(TestHost.server().url() + "/sychmanager/agreement/7.html", shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The agreement box is ticked before 同意 is tapped.
        agreement.findViewById(R.id.lin_select_agreement).performClick();
        // Idling lets the debouncing click listeners take the next click.
        TestHost.waitFor(() -> true);
        agreement.findViewById(R.id.btn_agree).performClick();

        DeptsActivity depts = start(agreement, DeptsActivity.class);
        RecyclerView one = depts.findViewById(R.id.recycler_view_one);
        RecyclerView two = depts.findViewById(R.id.recycler_view_two);
        // At first the first level-one department is selected, so the second list shows its 2
        // children.
        TestHost.waitFor(() -> one.getAdapter().getItemCount() == 3 && two.getAdapter().getItemCount() == 2);
        assertEquals("内科 | 外科 | 儿科 | ", TestHost.texts(one));
        assertEquals("心血管内科 | 消化内科 | ", TestHost.texts(two));

        // Selecting 外科 reloads level two with its single child.
        row(one, 1).performClick();
        TestHost.waitFor(() -> two.getAdapter().getItemCount() == 1);
        assertEquals("普外科 | ", TestHost.texts(two));
        row(two, 0).performClick();
        // The spec screen gets both levels' ids and names, here 201/普外科 under 2/外科.
        Intent spec = TestHost.next(depts, DeptSpecActivity.class);
        assertEquals("201", spec.getStringExtra("twoDeptId"));
        assertEquals("普外科", spec.getStringExtra("twoDeptName"));
        assertEquals("2", spec.getStringExtra("oneDeptId"));
        assertEquals("外科", spec.getStringExtra("oneDeptName"));
    }

    @Test
    public void bookingASlotMakesAnOrderAndGoesOnToPayment() throws Exception {
        logIn();
        // twoDeptType "2" keeps the booking under the second-level department: the title and the
        // order use 101/心血管内科.
        DeptSpecActivity spec = deptSpec("101", "心血管内科", "2", "1", "内科");
        assertEquals("心血管内科", TestHost.text(spec, R.id.toolbar_title));
        // The dept-info entry becomes visible once the department's data has loaded, and the tips
        // WebView holds the notice text by then.
        TestHost.waitFor(() -> spec.findViewById(R.id.tv_dept_info).getVisibility() == View.VISIBLE);
        assertContains(shadowOf((WebView) spec.findViewById(R.id.tv_Tips)).getLastLoadDataWithBaseURL().data, "请携带既往检查资料就诊。");
        spec.findViewById(R.id.tv_dept_info).performClick();
        Activity info = start(spec, RegDeptInfoActivity.class);
        assertContains(TestHost.texts(info.getWindow().getDecorView()), "心血管内科");
        assertContains(shadowOf((WebView) info.findViewById(R.id.dept_info_webView)).getLastLoadDataWithBaseURL().data, "心血管内科诊治高血压");

        // Index 2 is the day two days after today, returned as yyyy-MM-dd.
        String day = pickDay(spec, 2);
        RecyclerView specs = spec.findViewById(R.id.ordinary_recycler_view);
        assertContains(TestHost.texts(specs), "心内科普通门诊 | 上午:  | 可预约 | ¥25.00 | 展开 | 下午:  | 可预约 | ¥25.00 | 展开 | 王建国主任医师 | 上午:  | 可预约 | ¥50.00 |");
        // Remaining places of the XN01-AM 08:00 slot, read with the date's dashes removed, so
        // yyyy-MM-dd becomes yyyyMMdd.
        int before = slot("XN01-AM", day.replace("-", ""), "08:00");
        // An opened source row lists each slot's time range, its remaining count and a 预约 button.
        assertContains(TestHost.texts(openSlots(spec, 0, 0)), "收起 | 08:00-09:00 | " + before + " | 预约 | 09:00-10:00 |");

        // The first slot of the first source of the first spec row; the confirm screen shows day,
        // department, spec, fee and patient.
        Activity confirm = pickPatient(spec, slotButton(spec, 0, 0, 0));
        assertEquals(day + " | 心血管内科 | 心内科普通门诊 | ¥25.00元 | 张伟 | ", confirmTexts(confirm));
        confirm.findViewById(R.id.button_ok).performClick();

        // Confirming goes straight to payment for 25.00 and finishes the spec screen.
        SelectPayActivity pay = start(spec, SelectPayActivity.class);
        String orderId = pay.getIntent().getStringExtra("orderId");
        assertEquals("25.00", TestHost.text(pay, R.id.tv_price));
        assertTrue(spec.isFinishing());
        // The new order waits for payment and records the department, the day and the schedule as
        // half-day plus time range.
        JsonObject order = BookedUser.order(orderId);
        assertEquals("待支付", order.get("regStatusDescri").getAsString());
        assertEquals("101", order.get("deptId").getAsString());
        assertEquals(day, order.get("visitingDate").getAsString());
        assertEquals("上午 08:00-09:00", order.get("visitingSchedule").getAsString());
        // Booking takes exactly one place from the slot.
        assertEquals(before - 1, slot("XN01-AM", day.replace("-", ""), "08:00"));
    }

    @Test
    public void deptDoctorsListLeadsToOneDoctorsDetails() throws Exception {
        logIn();
        DeptSpecActivity spec = deptSpec("101", "心血管内科", "2", "1", "内科");
        TestHost.waitFor(() -> spec.findViewById(R.id.tv_zhuanjia_info).getVisibility() == View.VISIBLE);
        spec.findViewById(R.id.tv_zhuanjia_info).performClick();
        Activity list = start(spec, DeptDoctorListActivity.class);
        RecyclerView doctors = list.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> doctors.getAdapter().getItemCount() == 2);
        // Each doctor row shows the name, the department with the title, and the specialty after
        // 擅长：.
        assertEquals("王建国 | 心血管内科  主任医师 | 擅长：高血压、冠心病 | 陈静 | 心血管内科  副主任医师 | 擅长：心律失常 | ", TestHost.texts(doctors));

        row(doctors, 1).performClick();
        Activity doctor = start(list, DeptDoctorInfoActivity.class);
        TestHost.waitFor(() -> TestHost.texts(doctor.getWindow().getDecorView()).contains("陈静"));
        assertContains(TestHost.texts(doctor.getWindow().getDecorView()), "陈静 | 心血管内科  副主任医师 | 心律失常 | 擅长心律失常的诊治。 | ");
    }

    @Test
    public void questionnaireSwitchOnOpensTheQuestionnaireForTheBookedSlot() throws Exception {
        logIn();
        DeptSpecActivity spec = deptSpec("101", "心血管内科", "2", "1", "内科");
        // The switch is turned on only after the slots are shown, just before booking.
        String day = pickDay(spec, 5);
        openSlots(spec, 0, 0);
        // With the switch at 1, a booking opens the questionnaire instead of payment; finally sets
        // it back to 0 so that later tests on the shared server see it off.
        TestHost.server().setRegQuestionnaireSwitch(1);
        try {
            pickPatient(spec, slotButton(spec, 0, 0, 0)).findViewById(R.id.button_ok).performClick();
            QuestionnaireWebViewActivity questionnaire = start(spec, QuestionnaireWebViewActivity.class);
            String orderId = questionnaire.getIntent().getStringExtra("orderId");
            JsonObject order = BookedUser.order(orderId);
            // The questionnaire URL carries the user, session, patient, slot time, day and order,
            // and source=android.
            assertEquals(TestHost.server().url() + "/sychmanager/questionnaire.html?userId=" + SharedPrefUtils.getParam("userid", "")
                    + "&sessionId=" + TestHost.session() + "&patId=" + order.get("ptid").getAsString() + "&visitingSchedule=08:00-09:00&visitingDate=" + day
                    + "&orderId=" + orderId + "&source=android", shadowOf((WebView) questionnaire.findViewById(R.id.uni_web_view)).getLastLoadedUrl());
            assertTrue(spec.isFinishing());
            assertEquals("调查问卷", TestHost.text(questionnaire, R.id.toolbar_title));
            // The wait ends once sych_reg_qform_msg is stored; back then shows that message in a
            // dialog instead of leaving.
            TestHost.waitFor(() -> !"".equals(SharedPrefUtils.getParam("sych_reg_qform_msg", "")));
            questionnaire.onBackPressed();
            assertTrue(TestHost.dialogTexts().contains("挂号前请先填写流行病学调查问卷"));

            ((QuestionnaireWebViewActivity.UniJavascriptInterface) shadowOf((WebView) questionnaire.findViewById(R.id.uni_web_view)).getJavascriptInterface("sych")).formComplete("");
            assertEquals(orderId, start(questionnaire, SelectPayActivity.class).getIntent().getStringExtra("orderId"));
        } finally {
            TestHost.server().setRegQuestionnaireSwitch(0);
        }
    }

    @Test
    public void aFullSlotIsRefusedWithTheServersMessage() throws Exception {
        // Another user with 张伟 bound, kept out of the app's settings by the login after it.
        TestHost.logIn();
        // This user's patient id and session are kept for postAs; the logIn after them replaces
        // the app's login.
        String patient = String.valueOf(PatientSession.bind("0001000123").getId());
        String other = TestHost.session();
        logIn();
        DeptSpecActivity spec = deptSpec("101", "心血管内科", "2", "1", "内科");
        String day = pickDay(spec, 7);
        openSlots(spec, 0, 0);
        View button = slotButton(spec, 0, 0, 1);
        assertTrue(button.isEnabled());

        // Another user takes every place left in the slot while this page still shows it free.
        for (int left = slot("XN01-AM", day.replace("-", ""), "09:00"); left > 0; left--) {
            TestHost.postAs(other, "med/reg/putSortReg", "ptId", patient, "regToken", "XN01-AM", "visitingDate", day.replace("-", ""),
                    "startTime", "09:00", "orderChannel", "1", "deptId", "101", "deptName", "心血管内科");
        }
        // The app still shows the slot as free, so the booking reaches the server and is refused
        // with the full-slot message.
        pickPatient(spec, button).findViewById(R.id.button_ok).performClick();
        TestHost.waitFor(() -> TestHost.dialogTexts().contains("该时段号源已约满，请选择其他时段"));
        // Nothing is started, and this user has no orders.
        assertNull(shadowOf(spec).getNextStartedActivity());
        assertEquals(0, TestHost.post("query/reg/orders").getAsJsonArray("data").size());

        // The dialog's button reloads the date, and the full slot can no longer be tapped.
        click(ShadowDialog.getLatestDialog(), "知道了");
        // Waiting for the spec text again means the date has reloaded.
        TestHost.waitFor(() -> TestHost.texts(spec.findViewById(R.id.ordinary_recycler_view)).contains("心内科普通门诊"));
        assertContains(TestHost.texts(openSlots(spec, 0, 0)), "09:00-10:00 | 0 | 预约 |");
        assertFalse(slotButton(spec, 0, 0, 1).isEnabled());
    }

    @Test
    public void aFirstLevelTypeDeptBooksUnderTheFirstLevelAndFlagsHideEntries() throws Exception {
        logIn();
        // twoDeptType "1" books under the first level: the title and the order use 3/儿科, not
        // 301/儿科门诊.
        DeptSpecActivity child = deptSpec("301", "儿科门诊", "1", "3", "儿科");
        assertEquals("儿科", TestHost.text(child, R.id.toolbar_title));
        // The tips WebView has data only after the department loads, so the test waits for it
        // before reading.
        TestHost.waitFor(() -> shadowOf((WebView) child.findViewById(R.id.tv_Tips)).getLastLoadDataWithBaseURL() != null);
        assertContains(shadowOf((WebView) child.findViewById(R.id.tv_Tips)).getLastLoadDataWithBaseURL().data, "儿童就诊须由监护人陪同");
        String day = pickDay(child, 6);
        openSlots(child, 0, 0);
        Activity confirm = pickPatient(child, slotButton(child, 0, 0, 0));
        assertEquals(day + " | 儿科 | 儿科普通门诊 | ¥20.00元 | 张伟 | ", confirmTexts(confirm));
        confirm.findViewById(R.id.button_ok).performClick();
        JsonObject order = BookedUser.order(start(child, SelectPayActivity.class).getIntent().getStringExtra("orderId"));
        assertEquals("3", order.get("deptId").getAsString());
        assertEquals("儿科", order.get("deptName").getAsString());

        // 消化内科 shows no doctors entry, and its spec without sources shows the server's message.
        DeptSpecActivity digest = deptSpec("102", "消化内科", "2", "1", "内科");
        TestHost.waitFor(() -> digest.findViewById(R.id.tv_dept_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, digest.findViewById(R.id.tv_zhuanjia_info).getVisibility());
        assertEquals("消化内科普通门诊 | 暂无号源 | ", TestHost.texts(digest.findViewById(R.id.ordinary_recycler_view)));
    }

    @Test
    public void bookingCardSendsTheLoggedOutToLoginAndOffersBindingWithoutAPatient() throws Exception {
        // No login here, so the card shows the login prompt and a tap opens LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rv_viewpager);
        TestHost.waitFor(() -> position(home, R.layout.holder_item_put_reg) >= 0);
        View card = row(home, position(home, R.layout.holder_item_put_reg));
        assertEquals("未登录，请先登录 | ", TestHost.texts(card));
        card.performClick();
        TestHost.next(main, LoginActivity.class);

        TestHost.logIn();
        // Posting LoginSuccessEvent refreshes the card, which now offers binding because no card
        // is bound.
        EventBus.getDefault().post(new LoginSuccessEvent());
        TestHost.waitFor(() -> TestHost.texts(card).contains("未绑定就诊卡，去绑定"));
        // An idle pass before the second tap, so that the card's click listener takes it.
        TestHost.waitFor(() -> true);
        card.performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog shown for a missing card has a bind button that leads to BindPatientActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_card).performClick();
        TestHost.next(main, BindPatientActivity.class);
    }

    @Test
    public void theBookingCardLeavesTheBusWithItsScreen() throws Exception {
        TestHost.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView home = main.get().findViewById(R.id.rv_viewpager);
        TestHost.waitFor(() -> position(home, R.layout.holder_item_put_reg) >= 0);
        // row lays out the card first, so that a view holder exists at its position.
        row(home, position(home, R.layout.holder_item_put_reg));
        Object card = home.findViewHolderForAdapterPosition(position(home, R.layout.holder_item_put_reg));
        // The card's view holder is registered on EventBus while the screen lives, and destroying
        // the screen unregisters it.
        assertTrue(EventBus.getDefault().isRegistered(card));
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(card));
    }

    @Test
    public void aFailedQuestionnaireSwitchLookupAfterBookingGoesOnToPayment() throws Exception {
        logIn();
        DeptSpecActivity spec = deptSpec("101", "心血管内科", "2", "1", "内科");
        PutRegResult booked = new PutRegResult();
        booked.orderId = BookedUser.book();
        booked.needToPay = true;
        // The session ends between the booking and the switch lookup.
        SharedPrefUtils.setParam("sessionid", "");
        // onPutRegComplete still goes to payment for the booked order when the lookup fails.
        spec.onPutRegComplete(booked, "25.00");
        assertEquals(booked.orderId, start(spec, SelectPayActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void aSlotPickedBeforeThePatientsLoadIsLeftAlone() throws Exception {
        TestHost.server();
        // The screen opens without extras, so no patients are loaded when the event arrives.
        Robolectric.buildActivity(DeptSpecActivity.class).setup();
        EventBus.getDefault().post(new PutRegEvent(new DeprSourceBean(), "08:00", "09:00"));
        // EventBus logs "Could not dispatch" when a subscriber throws; its absence shows that the
        // event was ignored.
        assertFalse(ShadowLog.getLogsForTag("EventBus").toString().contains("Could not dispatch"));
    }

    @Test
    public void aRecycledDoctorRowWithoutSpecialtyShowsNoOldOne() {
        DeptDoctorInfoBean known = new DeptDoctorInfoBean();
        known.setGoodAt("高血压");
        // The row is bound first to a doctor with a specialty, then to one without; the
        // description must end up empty.
        View row = rebound(new DeptDoctorListAdapter(Arrays.asList(known, new DeptDoctorInfoBean()), RuntimeEnvironment.getApplication()));
        assertEquals("", TestHost.text(row, R.id.tv_service_doctor_desc));
    }

    @Test
    public void aRecycledSourceRowThatCannotBeBookedTakesNoTap() {
        DeprSourceBean open = new DeprSourceBean();
        open.setSourceStatus(1);
        // A source with status 1 comes first, and a source with the default status comes second.
        SourceAdapter adapter = new SourceAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(open, new DeprSourceBean()));
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener(taps::add);
        // The click goes to the row rebound to the second source, and no position may reach the
        // listener.
        rebound(adapter).performClick();
        assertEquals(0, taps.size());
    }

    @Test
    public void tipsDialogShowsAGivenView() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(screen);
        view.setText("请先完善就诊人信息");
        // content, a custom view and a positive button must all appear, in that order, in the
        // dialog's texts.
        BchMaterialDialog.getInstance().create(screen).content("提示").positiveText("确定").setView(view).show();
        assertTrue(TestHost.dialogTexts(), TestHost.dialogTexts().contains("提示 | 请先完善就诊人信息 | 确定"));
    }

    // ---- helpers ----

    /** A row bound to the adapter's first item, then reused for its second. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView.Adapter adapter) {
        // A bare FrameLayout serves as parent, and view type 0 is used for both binds.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        return row.itemView;
    }

    private static void assertContains(String actual, String part) {
        assertTrue("expected [" + part + "] in [" + actual + "]", actual.contains(part));
    }

    /** A fresh user logged in with 张伟 bound. */
    private static void logIn() throws Exception {
        TestHost.logIn();
        PatientSession.bind("0001000123");
    }

    private static int slot(String regToken, String date, String startTime) throws Exception {
        // Places are read straight from the server with query/source/deptSort; a start time that
        // is missing fails the test instead of returning a count.
        for (JsonElement slot : TestHost.post("query/source/deptSort", "regToken", regToken, "visitDate", date).getAsJsonArray("data")) {
            if (startTime.equals(slot.getAsJsonObject().get("startTime").getAsString())) {
                return slot.getAsJsonObject().get("validNum").getAsInt();
            }
        }
        throw new AssertionError("no slot " + startTime);
    }

    /** Opens DeptSpecActivity with the extras DeptsActivity gives it and waits for the specs. */
    private static DeptSpecActivity deptSpec(String twoId, String twoName, String twoType, String oneId, String oneName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeptSpecActivity.class);
        intent.putExtra("twoDeptId", twoId);
        intent.putExtra("twoDeptName", twoName);
        intent.putExtra("twoDeptType", twoType);
        intent.putExtra("oneDeptId", oneId);
        intent.putExtra("oneDeptName", oneName);
        DeptSpecActivity spec = Robolectric.buildActivity(DeptSpecActivity.class, intent).setup().get();
        RecyclerView specs = spec.findViewById(R.id.ordinary_recycler_view);
        TestHost.waitFor(() -> specs.getAdapter().getItemCount() > 0);
        return spec;
    }

    /** Checks the date button {@code index} (0 is today) and waits for that day's specs; returns the day as yyyy-MM-dd. */
    private static String pickDay(DeptSpecActivity spec, int index) throws Exception {
        // Only indexes 0 to 7 exist, and the returned day is computed from the device clock, not
        // read from the screen.
        int[] days = {R.id.radio_day0, R.id.radio_day1, R.id.radio_day2, R.id.radio_day3, R.id.radio_day4, R.id.radio_day5, R.id.radio_day6, R.id.radio_day7};
        spec.findViewById(days[index]).performClick();
        RecyclerView specs = spec.findViewById(R.id.ordinary_recycler_view);
        TestHost.waitFor(() -> specs.getAdapter().getItemCount() > 0);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, index);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** Taps a source row and waits for its time slots; returns the row. */
    private static View openSlots(DeptSpecActivity spec, int specRow, int source) throws Exception {
        RecyclerView specs = spec.findViewById(R.id.ordinary_recycler_view);
        sources(specs, specRow, source).performClick();
        // The row is looked up again on each poll, because rebinding can replace the view that was
        // clicked.
        TestHost.waitFor(() -> sources(specs, specRow, source).findViewById(R.id.recycler_view_dept_source_time).getVisibility() == View.VISIBLE);
        return sources(specs, specRow, source);
    }

    private static View slotButton(DeptSpecActivity spec, int specRow, int source, int slot) {
        View row = sources((RecyclerView) spec.findViewById(R.id.ordinary_recycler_view), specRow, source);
        // The 预约 button of slot number slot in the opened source row.
        return row((RecyclerView) row.findViewById(R.id.recycler_view_dept_source_time), slot).findViewById(R.id.btn_order);
    }

    /** Taps a slot's 预约, picks 张伟 in the action sheet, and returns the confirm screen the app opens. */
    private static Activity pickPatient(DeptSpecActivity spec, View slotButton) throws Exception {
        slotButton.performClick();
        TestHost.waitFor(() -> TestHost.dialogTexts().contains("请选择就诊人"));
        // The action sheet writes the card number after 卡号 with a space before the colon, unlike
        // the home card.
        click(ShadowDialog.getLatestDialog(), "张伟(卡号 :0001000123)");
        return start(spec, RegistrationConfirmView.class);
    }

    private static int position(RecyclerView list, int viewType) {
        // Returns the first position with that view type, or -1 while the adapter has none.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                return i;
            }
        }
        return -1;
    }

    private static View row(RecyclerView list, int position) {
        // TestHost.texts is run over the whole window before the lookup;
        // findViewHolderForAdapterPosition gives null for a position without a laid-out holder,
        // and itemView would then throw.
        TestHost.texts(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Source row {@code source} of spec row {@code spec}. */
    private static View sources(RecyclerView specs, int spec, int source) {
        return row((RecyclerView) row(specs, spec).findViewById(R.id.recycler_view_dept_source), source);
    }

    private static String confirmTexts(Activity confirm) {
        StringBuilder out = new StringBuilder();
        // The fields are read in the order the expected strings list them, each followed by " | ".
        for (int id : new int[]{R.id.tv_time, R.id.tv_depts, R.id.tv_spec, R.id.tv_fee, R.id.tv_patient}) {
            out.append(((TextView) confirm.findViewById(id)).getText()).append(" | ");
        }
        return out.toString();
    }

    private static void click(Dialog dialog, String text) {
        View found = TestHost.withText(dialog.getWindow().getDecorView(), text);
        // When the text is missing, the failure message lists every dialog text.
        assertNotNull("no " + text + " in " + TestHost.dialogTexts(), found);
        found.performClick();
        // Texts are read again after the click, just as row does before a lookup.
        TestHost.texts(dialog.getWindow().getDecorView());
    }

    /** Waits for the activity the given one starts, and starts it as Android would. */
    private static <T extends Activity> T start(Activity from, Class<T> type) throws Exception {
        // Waiting for the start intent first, then TestHost.start builds the activity from it.
        TestHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestHost.start(from, type);
    }
}
