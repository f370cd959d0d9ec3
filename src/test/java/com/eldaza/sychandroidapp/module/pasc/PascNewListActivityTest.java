/*
 * Drives the imaging-report list and report screens under Robolectric, using the patient data
 * PatientSession holds. The test takes the card number (mcid) of the first pacs record and gathers
 * every record with that mcid, in data order. The first and last of those records bound a date
 * range. After logging in and binding that card, the test opens the list with the bound patient as
 * the currentPatient extra and checks the empty state of the default range. It then picks the
 * range, clicks each row, and builds the report activity from the intent the list started.
 */
package com.eldaza.sychandroidapp.module.pasc;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Imaging reports: the chosen patient's records in the picked date range, the empty state, and each
 * record's report in the section its service type shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PascNewListActivityTest {

    /**
     * Runs after every test, so each test starts from the state TestHost.reset leaves and not from
     * the previous test's login or server data.
     */
    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void listsTheRangesRecordsAndOpensEachReport() throws Exception {
        // The first pacs record decides whose card is used; records of other cards are skipped by
        // the loop below.
        String mcid = PatientSession.data().getAsJsonArray("pacs").get(0).getAsJsonObject().get("mcid").getAsString();
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : PatientSession.data().getAsJsonArray("pacs")) {
            if (mcid.equals(element.getAsJsonObject().get("mcid").getAsString())) {
                records.add(element.getAsJsonObject());
            }
        }
        // Only the first and last gathered records bound the range, so the data's order decides
        // which days are picked; PatientSession.day turns each bgfbsj value into the day text the
        // screen shows.
        String first = PatientSession.day(records.get(0).get("bgfbsj").getAsString());
        String last = PatientSession.day(records.get(records.size() - 1).get("bgfbsj").getAsString());
        TestHost.logIn();
        // bind returns the patient object that the list expects in its currentPatient extra; its
        // name and gender appear again in each report's header.
        QueryPatientsResult patient = PatientSession.bind(mcid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PascNewListActivity.class);
        intent.putExtra("currentPatient", patient);
        PascNewListActivity list = Robolectric.buildActivity(PascNewListActivity.class, intent).setup().get();

        // The default range, the last month, holds no record of the data.
        View noData = list.findViewById(R.id.RelativeLayout_no_data);
        // The list loads asynchronously, so waitFor polls until the no-data view appears instead
        // of checking it right after setup.
        TestHost.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertTrue(TestHost.texts(list.getWindow().getDecorView()).contains("暂无报告"));

        // Opening the date chooser and picking first to last replaces the default range and makes
        // the list load again.
        list.findViewById(R.id.ll_report_list_choose_date).performClick();
        PatientSession.pickRange(first, last);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A non-null adapter marks the point where the new range's records have been shown.
        TestHost.waitFor(() -> rows.getAdapter() != null);
        String shown = TestHost.texts(list.getWindow().getDecorView());
        // The header must hold the card number and the range written as first 至 last; shown is
        // passed as the failure message so that all visible text is printed.
        assertTrue(shown, shown.contains("卡号：" + mcid) && shown.contains(first + " 至 " + last));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(records.size(), rows.getAdapter().getItemCount());

        for (int i = 0; i < records.size(); i++) {
            JsonObject record = records.get(i);
            // getChildAt(i) is the i-th laid-out row, and clicking it starts one report screen,
            // whose intent is then built as a separate activity.
            rows.getChildAt(i).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            PascReportActivity report = Robolectric.buildActivity(PascReportActivity.class, next).setup().get();
            JsonObject body = record.getAsJsonObject("report");
            TextView conclusion = report.findViewById(R.id.tv_report_info_Inspection_conclusion);
            // The report fills asynchronously; the wait ends once the conclusion view shows the
            // record's report.jcjl text.
            TestHost.waitFor(() -> body.get("jcjl").getAsString().contentEquals(conclusion.getText()));
            String text = TestHost.texts(report.getWindow().getDecorView());
            assertTrue(text, text.contains(patient.getName() + " | " + patient.getGender() + " | "
                    + PatientSession.day(record.get("sqsj").getAsString()) + " | " + PatientSession.day(record.get("bgfbsj").getAsString())));
            // serviceType 1 shows the ultrasound section and hides pathology; any other value, for
            // example 2, shows lin_Pathology and hides lin_Color_Doppler_ultrasound.
            boolean ultrasound = record.get("serviceType").getAsInt() == 1;
            assertEquals(ultrasound ? View.VISIBLE : View.GONE, report.findViewById(R.id.lin_Color_Doppler_ultrasound).getVisibility());
            assertEquals(ultrasound ? View.GONE : View.VISIBLE, report.findViewById(R.id.lin_Pathology).getVisibility());
            if (ultrasound) {
                // Only ultrasound reports are expected to show lczd and jcsj joined as one line.
                assertTrue(text, text.contains(body.get("lczd").getAsString() + " | " + body.get("jcsj").getAsString()));
            }
        }
    }
}
