/*
 * Shows one lab report's header and its result items. initViews reads the report summary
 * ("pascListResult") and the patient ("currentPatient") passed by LisNewListActivity. It fills in
 * the name, gender, report category and publish time, creates the loading dialog, and asks
 * LisReportPresenter for the items by the summary's bgdh and the stored user id. onStartLoading
 * and onStopLoading show and hide that dialog. Items arrive at onGetLisReport, and error messages
 * at showErrorView, which shows them as a short toast.
 */
package com.eldaza.sychandroidapp.module.lis;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.module.lis.adapter.LisReportItemAdapter;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.lis.entity.LisReportResult;
import com.eldaza.sychandroidapp.module.lis.presenter.LisReportPresenter;
import com.eldaza.sychandroidapp.module.lis.view.LisReportView;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.List;

/*
Lis化验报告单详情
 */
public class LisReportActivity extends BaseActivity implements LisReportView {

    @BindView(R.id.tv_report_info_pat_name)
    TextView tvreportInfoPatName;       //病人姓名
    @BindView(R.id.tv_report_info_pat_sex)
    TextView tvReportInfoPatSex;        //病人性别
    @BindView(R.id.tv_report_info_report_name)
    TextView tvReportInfoReportName;     //报告科室类别
    @BindView(R.id.tv_report_info_report_time)
    TextView tvReportInfoReportTime;   //报告时间
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LisReportPresenter lisReportPresenter;

    private LoadingProgressDialog dialog;


    @Override
    public void initBeforViews() {

    }

    @Override
    public void initViews() {
        super.initViews();
        lisReportPresenter = new LisReportPresenter(this);
        Intent intent = getIntent(); //LisNewList传过来
        String userId = (String) SharedPrefUtils.getParam("userid", "");

        LisListsResult lisListResult = (LisListsResult) intent.getSerializableExtra("pascListResult");
        QueryPatientsResult currentPatient = (QueryPatientsResult) intent.getSerializableExtra("currentPatient");
        // If either extra is missing, no labels are filled, no dialog is created and no request is
        // made.
        if (lisListResult != null && currentPatient != null) {
            tvreportInfoPatName.setText(currentPatient.getName());
            tvReportInfoPatSex.setText(currentPatient.getGender());
            tvReportInfoReportName.setText(lisListResult.bglbmc);
            tvReportInfoReportTime.setText(lisListResult.bgfbsj_fmt);
            // Created here, before the request, because onStartLoading and onStopLoading call
            // methods on it directly.
            dialog = LoadingProgressDialog.getInstance().create(this);
            lisReportPresenter.lisReport(lisListResult.bgdh, "1", userId);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_lis_report;
    }

    @Override
    public void onStartLoading(String msg) {
        dialog.show();
    }

    @Override
    public void onStopLoading() {
        dialog.dismiss();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private BaseRecyclerAdapter adapter;

    @Override
    public void onGetLisReport(List<LisReportResult> result) {
        // A null list leaves the list area unchanged; an empty list still installs a new adapter.
        if (result != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);

            LisReportItemAdapter adapter = new LisReportItemAdapter(result, this);
            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void showErrorView(String msg) {
        // Uses the application context, so the toast does not depend on this activity's window.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }


}
