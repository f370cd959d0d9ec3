/*
 * Shows a patient's report list over a chosen date range and opens a single report on tap.
 * onCreate reads the user id and the patient passed in the intent, labels the card name and
 * number, sets a default range ending today, and asks PascNewListPresenter for the list. Results
 * come back through onGetPascs. Tapping the date row opens a two-date picker; the chosen range is
 * stored in beginDate and endDate and requested again. Tapping a list item starts
 * PascReportActivity with that item and the same patient.
 */
package com.eldaza.sychandroidapp.module.pasc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.pasc.adapter.PascNewListAdapter;
import com.eldaza.sychandroidapp.module.pasc.entity.PascListResult;
import com.eldaza.sychandroidapp.module.pasc.presenter.PascNewListPresenter;
import com.eldaza.sychandroidapp.module.pasc.view.PascNewListView;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptDoctorListAdapter;
import com.eldaza.sychandroidapp.utils.DateUtils;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PascNewListActivity extends BaseActivity implements PascNewListView {
    /**
     * These view fields are package-private so PascNewListActivity_ViewBinding can assign them by
     * id and clear them on unbind.
     */
    RecyclerView recyclerView;
    RelativeLayout RelativeLayoutNoData;
    TextView tvReportListCardName;
    TextView tvReportListCardNum;
    TextView tvReportListChooseDate;

    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String userId;
    private PascNewListAdapter mPascNewListAdapter;
    private PascNewListPresenter mPascNewListPresenter;
    private QueryPatientsResult currentPatient;
    TextView tvTxt;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pacs_new_list;
    }

    /**
     * beginDate and endDate hold the current range: onCreate sets the default, the picker seeds
     * itself from them and then overwrites them, and the date label and every list request read
     * them.
     */
    private String beginDate = "";
    private String endDate = "";
    String nowDate; // 格式化时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields must already be bound when super.onCreate returns, since they are used
        // straight after it.
        tvTxt.setText("暂无报告");

        mPascNewListPresenter = new PascNewListPresenter(this);
        userId = (String) SharedPrefUtils.getParam("userid", "");
        Intent intent = getIntent();
        if (intent != null) {
            currentPatient = (QueryPatientsResult) intent.getSerializableExtra("currentPatient");
            // Without a patient the method returns before the default range is set, so no list
            // request is made.
            if (currentPatient == null) {
                return;
            }
            String name = currentPatient.getName();
            tvReportListCardName.setText("姓名：" + name);
            String mcid = currentPatient.getMcid();
            tvReportListCardNum.setText("卡号：" + mcid);

        }
        //设置默认时间段
        endDate = DateUtils.getTimeNowFormatNoTime();
        beginDate = DateUtils.getTimeNowBeforeOneMonth();
        tvReportListChooseDate.setText(beginDate + " 至 " + endDate);
        //默认请求一个月
        mPascNewListPresenter.pascList(userId, currentPatient.getName(), currentPatient.getId() + "", "1", beginDate, endDate);
    }

    @Override
    public void onStartLoading(String msg) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }


    public void onClick(View v) {
        // Only the date-choice row is handled; clicks with other ids do nothing.
        if (v.getId() == R.id.ll_report_list_choose_date) {
            showCustomTimePicker();
        }
    }

    public void showCustomTimePicker() {
        // Today's date in this format is the picker's upper bound, with 2000-01-01 as the lower
        // bound and the current range as the initial selection.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        nowDate = sdf.format(new Date());
        mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, "2000-01-01", nowDate, beginDate, endDate);

        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String begin_gbTime, String end_gbTime) {
                beginDate = begin_gbTime;
                endDate = end_gbTime;

                tvReportListChooseDate.setText(beginDate + " 至 " + endDate);
                // The new range is shown even without a patient, but a request is only sent when
                // one was passed in.
                if (currentPatient != null) {
                    mPascNewListPresenter.pascList(userId, currentPatient.getName(), currentPatient.getId() + "", "1", beginDate, endDate);
                }
            }
        });


        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    @Override
    public void onGetPascs(List<PascListResult> pascListResults) {

        // A null or empty list shows the no-data layout and hides the RecyclerView; a non-empty
        // list does the reverse.
        if (pascListResults != null && pascListResults.size() > 0) {
            RelativeLayoutNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new layout manager and adapter are created on every non-empty result, replacing
            // the previous list entirely.
            mPascNewListAdapter = new PascNewListAdapter(pascListResults, this);
            recyclerView.setAdapter(mPascNewListAdapter);
            mPascNewListAdapter.setOnItemClickListener(new DeptDoctorListAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The click position indexes the same list given to the adapter, and the extra
                    // keys match those PascReportActivity reads.
                    PascListResult pascListResult = pascListResults.get(position);
                    Intent intent = new Intent(PascNewListActivity.this, PascReportActivity.class);
                    intent.putExtra("pascListResult", pascListResult);
                    intent.putExtra("currentPatient", currentPatient);
                    startActivity(intent);
                }
            });
        } else {
            RelativeLayoutNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
