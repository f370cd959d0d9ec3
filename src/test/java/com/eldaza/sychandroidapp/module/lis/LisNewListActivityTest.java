/*
 * Drives the lab-report list and report screens under Robolectric, with expected values taken from
 * the first "lis" record in PatientSession's data. The test logs in, binds that record's patient
 * and opens the list with the patient under "currentPatient". The list first shows its empty state
 * for the default range. Once the range is narrowed to the record's day, it shows one row. Tapping
 * that row starts the report screen, whose item rows are checked field by field against the
 * record's "items".
 */
package com.eldaza.sychandroidapp.module.lis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lab reports: the chosen patient's records in the picked date range, the empty state, and one
 * record's items.
 */
@RunWith(RobolectricTestRunner.class)
public class LisNewListActivityTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void listsTheRangesRecordsAndOpensOneWithItsItems() throws Exception {
        // Every expected value below comes from this record's mcid, bgfbsj, bglbmc, bgdh and items
        // fields, so the test follows whatever the data holds.
        JsonObject record = PatientSession.data().getAsJsonArray("lis").get(0).getAsJsonObject();
        TestHost.logIn();
        QueryPatientsResult patient = PatientSession.bind(record.get("mcid").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LisNewListActivity.class);
        intent.putExtra("currentPatient", patient);
        // setup() takes the activity through create, start and resume, so its first load for the
        // default range begins here.
        LisNewListActivity list = Robolectric.buildActivity(LisNewListActivity.class, intent).setup().get();

        // The default range, the last month, holds no record of the data.
        View noData = list.findViewById(R.id.RelativeLayout_no_data);
        // The empty view turns visible only after that load ends, so the test waits for it instead
        // of checking at once.
        TestHost.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertTrue(TestHost.texts(list.getWindow().getDecorView()).contains("暂无报告"));

        // The record's day, in the form the screen prints, is picked as both start and end, so the
        // range covers exactly that day.
        String day = PatientSession.day(record.get("bgfbsj").getAsString());
        list.findViewById(R.id.ll_report_list_choose_date).performClick();
        PatientSession.pickRange(day, day);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A set adapter shows that the results for the new range have arrived.
        TestHost.waitFor(() -> rows.getAdapter() != null);
        String shown = TestHost.texts(list.getWindow().getDecorView());
        // The whole screen text is the failure message, so a miss shows what was printed: name
        // line, range header "day 至 day" and the row's bglbmc value joined to the day by " | ".
        assertTrue(shown, shown.contains("姓名：" + patient.getName()) && shown.contains(day + " 至 " + day)
                && shown.contains(record.get("bglbmc").getAsString() + " | " + day));
        assertEquals(View.GONE, noData.getVisibility());
        // Exactly one row, so the picked day holds only this record.
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The started intent carries the tapped row as a LisListsResult; its bgdh must be the
        // record's.
        assertEquals(record.get("bgdh").getAsString(), ((LisListsResult) next.getSerializableExtra("pascListResult")).bgdh);
        LisReportActivity report = Robolectric.buildActivity(LisReportActivity.class, next).setup().get();
        RecyclerView items = report.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> items.getAdapter() != null);
        String head = TestHost.texts(report.getWindow().getDecorView());
        assertTrue(head, head.contains(patient.getName()) && head.contains(patient.getGender()));
        JsonArray expected = record.getAsJsonArray("items");
        // One row per item, in the record's order, so row i is compared with item i below.
        assertEquals(expected.size(), items.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            JsonObject item = expected.get(i).getAsJsonObject();
            View row = items.getChildAt(i);
            assertEquals(item.get("jyzbxmmc").getAsString(), TestHost.text(row, R.id.tv_jyzbxmmc));
            // The three values are compared as one space-joined string, so a mismatch message
            // shows all three at once.
            assertEquals(item.get("jyjg").getAsString() + " " + item.get("jgdw").getAsString() + " " + item.get("jgckz").getAsString(),
                    TestHost.text(row, R.id.tv_jyjg) + " " + TestHost.text(row, R.id.tv_jgdw) + " " + TestHost.text(row, R.id.tv_jgckz));
            String flag = item.get("ycbz").getAsString();
            // The expected arrow follows ycbz: "H" gives "↑", "L" gives "↓", "P" gives "*", any
            // other flag gives an empty text. The flag itself is the failure message.
            assertEquals(flag, "H".equals(flag) ? "↑" : "L".equals(flag) ? "↓" : "P".equals(flag) ? "*" : "", TestHost.text(row, R.id.tv_Arrow));
        }
    }
}
