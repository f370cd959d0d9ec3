/*
 * Lists a patient's lab reports for a date range and opens the chosen one in LisReportActivity.
 * onCreate reads the patient from the "currentPatient" extra and fills the name and card labels.
 * It then sets the range to the past month and asks LisNewListPresenter for the list, which is
 * answered through onGetPascs. Tapping the date row opens a two-date picker; its result replaces
 * beginDate and endDate and repeats the query for the same user and patient. The user id comes
 * from shared preferences under "userid", with an empty string as the default.
 */
package com.eldaza.sychandroidapp.module.lis;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.lis.adapter.LisNewListAdapter;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.lis.presenter.LisNewListPresenter;
import com.eldaza.sychandroidapp.module.lis.view.LisNewListView;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptDoctorListAdapter;
import com.eldaza.sychandroidapp.utils.DateUtils;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
医院检验新报告列表
 */
public class LisNewListActivity extends BaseActivity implements LisNewListView {

    @BindView(R.id.tv_report_list_card_name)
    TextView tvReportListCardName; //病人姓名
    @BindView(R.id.tv_report_list_card_num)
    TextView tvReportListCardNum; //病人卡号
    @BindView(R.id.tv_report_list_choose_date)
    TextView tvReportListChooseDate; //选择的时间段
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView; //测报告文件的列表
    @BindView(R.id.RelativeLayout_no_data)
    RelativeLayout RelativeLayoutNoData;
    @BindView(R.id.tv_txt)
    TextView tvTxt;

    private LisNewListPresenter mLisNewListPresenter;

    private LisNewListAdapter mLisNewListAdapter;

    private String userId; //用户ID

    private QueryPatientsResult currentPatient; //病人信息

    /**
     * Both start empty and are set in onCreate. The date picker later overwrites them, and their
     * current values also seed the picker's initial selection.
     */
    private String beginDate = ""; //开始时间  --默认的返回一个月之内的报告
    private String endDate = ""; //结束时间  --默认的返回一个月之内的报告


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty-state message shown when a query returns no reports.
        tvTxt.setText("暂无报告");
        mLisNewListPresenter = new LisNewListPresenter(this);
        userId = (String) SharedPrefUtils.getParam("userid", "");
        Intent intent = getIntent();
        if (intent != null) {
            currentPatient = (QueryPatientsResult) intent.getSerializableExtra("currentPatient");
            // Without a patient nothing is shown or requested: the method returns before the dates
            // are set or the presenter is called.
            if (currentPatient == null) {
                return;
            }
            tvReportListCardName.setText("姓名：" + currentPatient.getName());
            tvReportListCardNum.setText("卡号：" + currentPatient.getMcid());
        }
        endDate = DateUtils.getTimeNowFormatNoTime(); //获取当前时间：默认是当前时间
        beginDate = DateUtils.getTimeNowBeforeOneMonth(); //默认查询的时间是当前时间之前的一个月内的一个结果
        tvReportListChooseDate.setText(beginDate + " 至 " + endDate);
        // The patient id becomes a string by concatenation; the date picker callback repeats this
        // same argument list with the new range.
        mLisNewListPresenter.lisList(userId, currentPatient.getName(), currentPatient.getId() + "", "1", beginDate, endDate);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_lis_new_list;
    }

    @OnClick(R.id.ll_report_list_choose_date)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_report_list_choose_date) {
            showCustomTimePicker();
        }
    }
    String nowDate;
    /**
     * 显示时间选择弹窗
     */
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    public void showCustomTimePicker() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        nowDate = formatter.format(curDate);

        // A new dialog is built on each tap. It bounds the choice from 2000-01-01 to today's date,
        // formatted as yyyy-MM-dd, and preselects the current range.
        mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, "2000-01-01", nowDate, beginDate, endDate);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String startDate, String endDate) {
                // The callback's endDate parameter shadows the field, so both fields are assigned
                // through LisNewListActivity.this. The query below reads the new beginDate field
                // and the endDate parameter, which hold the same values at that point.
                LisNewListActivity.this.beginDate = startDate;
                LisNewListActivity.this.endDate = endDate;
                tvReportListChooseDate.setText(startDate + " 至 " + endDate);
                // Guards the re-query, because currentPatient stays null when the extra was
                // missing.
                if (currentPatient != null) {
                    mLisNewListPresenter.lisList(userId, currentPatient.getName(), currentPatient.getId() + "", "1", beginDate, endDate);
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
    public void onStartLoading(String msg) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onGetPascs(final List<LisListsResult> result) {

        // A null or empty list switches to the no-data layout. Otherwise a fresh layout manager
        // and adapter replace whatever the list showed before.
        if (result != null && result.size() > 0) {
            RelativeLayoutNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            mLisNewListAdapter = new LisNewListAdapter(result, this);
            recyclerView.setAdapter(mLisNewListAdapter);
            // result is captured as final, so the click handler can map the tapped position back
            // to its report. It passes that report and the patient to LisReportActivity under the
            // extra keys that activity reads.
            mLisNewListAdapter.setOnItemClickListener(new DeptDoctorListAdapter.OnItemClickListener() {
                @Override
                public void onClick(final int position) {

                    LisListsResult lisListsResult = result.get(position);
                    Intent intent = new Intent(LisNewListActivity.this, LisReportActivity.class);
                    intent.putExtra("pascListResult", lisListsResult);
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
