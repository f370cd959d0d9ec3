/*
 * Shows one report chosen from the list screen. initViews reads the list item and patient from the
 * intent and requests the full report through PascReportPresenter. It also fills in the patient
 * name, gender and the item's two formatted times straight away; the report text fields are filled
 * later in onGetPascReport. serviceType picks which of two section layouts is visible. A
 * LoadingProgressDialog shown and dismissed by onStartLoading and onStopLoading covers the
 * request, and errors appear as a toast.
 */
package com.eldaza.sychandroidapp.module.pasc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.pasc.entity.PascListResult;
import com.eldaza.sychandroidapp.module.pasc.entity.PascReportResult;
import com.eldaza.sychandroidapp.module.pasc.presenter.PascReportPresenter;
import com.eldaza.sychandroidapp.module.pasc.view.PascReportView;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.List;

public class PascReportActivity extends BaseActivity implements PascReportView {


    TextView tvreportInfoPatName;
    TextView tvreportInfoPatSex;
    TextView tvReportInfoSamplingTime;
    TextView tvReportInfoReleaseDate;
    TextView tvReportInfoDNAResult;
    TextView tvReportInfoTBSResult;
    TextView tvReportInfoSupplementarySuggestions;
    TextView tvReportInfoReportExplain;
    TextView tvReportInfoInspectionItems;
    TextView tvReportInfoClinicalDiagnosis;
    TextView tvReportInfoCheckWhatYouSee;
    TextView tvReportInfoInspectionConclusion;
    LinearLayout linPathology;
    LinearLayout linColorDopplerUltrasound;
    private PascReportPresenter pascReportPresenter;
    private LoadingProgressDialog dialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pasc_report;
    }

    @Override
    public void initBeforViews() {

    }

    @Override
    public void initViews() {
        super.initViews();
        pascReportPresenter = new PascReportPresenter(this);
        Intent intent = getIntent();
        String userId = (String) SharedPrefUtils.getParam("userid", "");
        PascListResult pascListResult = (PascListResult) intent.getSerializableExtra("pascListResult");
        QueryPatientsResult currentPatient = (QueryPatientsResult) intent.getSerializableExtra("currentPatient");
        // Without a list item the screen stays empty: no dialog is created and no request is sent.
        if (pascListResult == null) {
            return;
        }

        // onStartLoading and onStopLoading use this dialog, so it is created before the report
        // request is made.
        dialog = LoadingProgressDialog.getInstance().create(this);
        // bgdh, bglbdm and serviceType from the list item are passed unchanged to the presenter
        // along with the user id.
        pascReportPresenter.pascReport(userId, pascListResult.bgdh, pascListResult.bglbdm, pascListResult.serviceType);
        //绑定姓名
        String name = currentPatient.getName();
        // The patient from the intent is read without a null check, so the caller must always pass
        // it; PascNewListActivity puts it under "currentPatient".
        tvreportInfoPatName.setText(name);
        //绑定性别
        String sex = currentPatient.getGender();
        tvreportInfoPatSex.setText(sex);
        //采样时间
        String date = pascListResult.sqsj_fmt;
        tvReportInfoSamplingTime.setText(date);
        //发布时间
        String fbsj_fmt = pascListResult.bgfbsj_fmt;
        tvReportInfoReleaseDate.setText(fbsj_fmt);
        //报告类型
        int serviceType = pascListResult.serviceType;
        // A serviceType of 1 shows linColorDopplerUltrasound and hides linPathology; any other
        // value does the reverse.
        if (serviceType == 1) {
            linPathology.setVisibility(View.GONE);
            linColorDopplerUltrasound.setVisibility(View.VISIBLE);
        } else {
            linPathology.setVisibility(View.VISIBLE);
            linColorDopplerUltrasound.setVisibility(View.GONE);
        }

    }

    /**
     * Ends this activity.
     */
    public void onClick() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading(String msg) {
        // Relies on initViews having created the dialog, which happens only when a list item was
        // passed.
        dialog.show();
    }

    @Override
    public void onStopLoading() {

        dialog.dismiss();
    }

    @Override
    public void onGetPascReport(List<PascReportResult> pascReportResults) {
        if (pascReportResults != null && pascReportResults.size() > 0) {
            // Only the first result is displayed and any further entries are ignored; a null or
            // empty list leaves the fields as they were.
            PascReportResult pascReportResult = pascReportResults.get(0);
            //DNA检测结果
            String dnajcjg = pascReportResult.dnajcjg;
            tvReportInfoDNAResult.setText(dnajcjg);
            //TBS检测结果
            String tbsjcjg = pascReportResult.tbsjcjg;
            tvReportInfoTBSResult.setText(tbsjcjg);
            //补充建议
            String bcjy = pascReportResult.bcjy;
            tvReportInfoSupplementarySuggestions.setText(bcjy);
            //报告说明
            String bgsm = pascReportResult.bgsm;
            tvReportInfoReportExplain.setText(bgsm);
            //检查项目
            String zbxmmc = pascReportResult.zbxmmc;
            tvReportInfoInspectionItems.setText(zbxmmc);
            //临床诊断
            String lczd = pascReportResult.lczd;
            tvReportInfoClinicalDiagnosis.setText(lczd);
            //检查所见
            String jcsj = pascReportResult.jcsj;
            tvReportInfoCheckWhatYouSee.setText(jcsj);
            //检查结论
            String jcjl = pascReportResult.jcjl;
            tvReportInfoInspectionConclusion.setText(jcjl);

        }

    }

    @Override
    public void showErrorView(String msg) {
        // The toast uses the application context rather than the activity.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }


}
