/*
 * Robolectric tests of WaitingActivity against the data set from PatientSession.data(). The first
 * test books today's slot for the first patient through the server's own endpoints via
 * TestHost.post and asks the server for the expected queue entry. It then drives the screen from
 * the Me tab, compares its row with that entry, and advances looper time by hand to test the query
 * interval. The second test starts with no bound patient and follows the result-based hand-off to
 * BindPatientActivity and back.
 */
package com.eldaza.sychandroidapp.module.waiting;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.medical.BindPatientActivity;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.user.Accounts;
import com.eldaza.sychandroidapp.utils.DateUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The waiting queue from the Me tab: the user's one patient is taken, the queue of today's
 * registration shown, at most one query each 30 seconds; without a patient, binding one first.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingActivityTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void meTabShowsTheQueueOfTodaysRegistration() throws Exception {
        JsonObject data = PatientSession.data();
        TestHost.logIn();
        // Binding the first patient's card number gives the id, name and card number the screen is
        // expected to show.
        QueryPatientsResult patient = PatientSession.bind(data.getAsJsonArray("patients").get(0).getAsJsonObject().get("mcid").getAsString());
        // The booking uses the first child of the first department, that child's first spec, the
        // spec's first source and the source's first slot. The same source's regToken goes with
        // it.
        JsonObject dept = data.getAsJsonArray("depts").get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
        JsonObject source = dept.getAsJsonArray("specs").get(0).getAsJsonObject().getAsJsonArray("sources").get(0).getAsJsonObject();
        // visitingDate is today's date from DateUtils, so the booking falls on the day the waiting
        // screen queries.
        TestHost.post("med/reg/putSortReg", "ptId", String.valueOf(patient.getId()), "deptId", dept.get("deptId").getAsString(),
                "deptName", dept.get("deptName").getAsString(), "startTime", source.getAsJsonArray("slots").get(0).getAsJsonObject().get("startTime").getAsString(),
                "orderChannel", "1", "visitingDate", DateUtils.getTimeNowFormatNoTime(), "regToken", source.get("regToken").getAsString());
        // The server's own answer for this patient supplies the expected sxh, dqxh and pdrs
        // values.
        JsonObject queue = TestHost.post("query/reg/waiting", "patid", String.valueOf(patient.getId()), "patName", patient.getName())
                .getAsJsonArray("data").get(0).getAsJsonObject();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.meTab(main).getView().findViewById(R.id.wait_to_see).performClick();
        WaitingActivity waiting = TestHost.start(main, WaitingActivity.class);
        TextView name = waiting.findViewById(R.id.tv_name);
        TextView notice = waiting.findViewById(R.id.lis_webview);
        // The header reads name(卡号:card) and the notice text arrives with the answer, so both are
        // waited for before checking.
        TestHost.waitFor(() -> name.getText().toString().equals(patient.getName() + "(卡号:" + patient.getMcid() + ")") && notice.getText().length() > 0);
        assertEquals("请留意诊区叫号屏，过号需重新签到。", notice.getText().toString());
        waiting.findViewById(R.id.btn_query).performClick();
        RecyclerView rows = waiting.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        TestHost.texts(waiting.getWindow().getDecorView());
        View row = rows.getChildAt(0);
        // The row's four text views, joined by single spaces, must match the department name and
        // the three queue fields in the same order.
        assertEquals(dept.get("deptName").getAsString() + " " + queue.get("sxh").getAsString() + " " + queue.get("dqxh").getAsString() + " " + queue.get("pdrs").getAsString(),
                TestHost.text(row, R.id.tv_specName) + " " + TestHost.text(row, R.id.tv_orderNumber) + " " + TestHost.text(row, R.id.tv_isMiss) + " " + TestHost.text(row, R.id.tv_aheadNumber));

        int toasts = ShadowToast.shownToastCount();
        // 29 seconds is short of 30, so this click must add exactly one toast, the interval
        // warning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        waiting.findViewById(R.id.btn_query).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("两次查询必须间隔30秒以上", TestHost.toast());
        // Two more seconds put the looper at least 31 seconds past the earlier query, over the
        // limit, so this click queries again and adds no toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waiting.findViewById(R.id.btn_query).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // This query's answer must arrive here: landing in the next test, it would close a gone dialog.
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutPatientItOpensBindingAndTakesTheBoundPatient() throws Exception {
        JsonObject record = PatientSession.data().getAsJsonArray("patients").get(0).getAsJsonObject();
        TestHost.logIn();
        WaitingActivity waiting = Robolectric.buildActivity(WaitingActivity.class).setup().get();
        // Without a bound patient the screen starts binding for a result. Waiting with peek leaves
        // the request in place for the get on the next line.
        TestHost.waitFor(() -> shadowOf(waiting).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(waiting).getNextStartedActivityForResult().intent;
        assertEquals(BindPatientActivity.class.getName(), bindIntent.getComponent().getClassName());

        // Built from the very intent the waiting screen sent, so any extras it carries reach the
        // binding screen.
        BindPatientActivity bind = Robolectric.buildActivity(BindPatientActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.et_name)).setText(record.get("name").getAsString());
        ((EditText) bind.findViewById(R.id.et_bind_id_card)).setText(record.get("idCard").getAsString());
        ((CheckBox) bind.findViewById(R.id.chb_bindcard)).setChecked(true);
        bind.findViewById(R.id.btn_bind).performClick();
        TestHost.waitFor(bind::isFinishing);
        // A finished binding returns result code 2 here.
        assertEquals(2, shadowOf(bind).getResultCode());

        // The result is handed back by hand with no data intent, so the waiting screen must find
        // the new patient itself and stay open.
        shadowOf(waiting).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        TextView name = waiting.findViewById(R.id.tv_name);
        TestHost.waitFor(() -> name.getText().toString().equals(record.get("name").getAsString() + "(卡号:" + record.get("mcid").getAsString() + ")"));
        assertFalse(waiting.isFinishing());
    }
}
