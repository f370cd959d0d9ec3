/*
 * Lists the doctors of one department and opens a doctor's profile when a row is tapped. On setup
 * it reads the department id from the intent and the user id from preferences, starts
 * DeptDoctorPresenter.queryDoctors, and builds the RecyclerView. The presenter answers through the
 * DeptDoctorView callbacks. A non-empty result replaces the backing list and refreshes the
 * adapter; an empty one swaps the list for a "no results" panel. The same backing list feeds both
 * the adapter and the click handler, so row positions map directly to list indexes.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptDoctorListAdapter;
import com.eldaza.sychandroidapp.module.putreg.data.DeptDoctorInfoBean;
import com.eldaza.sychandroidapp.module.putreg.presenter.DeptDoctorPresenter;
import com.eldaza.sychandroidapp.module.putreg.view.DeptDoctorView;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class DeptDoctorListActivity extends BaseActivity implements DeptDoctorView{

    private String deptId;

    private String userid;

    private LoadingProgressDialog dialog;
    private DeptDoctorPresenter mDeptDoctorPresenter;
    /**
     * Backing list handed to the adapter. It is updated in place and then announced with
     * notifyDataSetChanged, rather than being replaced by a new list.
     */
    private List<DeptDoctorInfoBean> mDeptDoctorInfoBeans = new ArrayList<>();
    private DeptDoctorListAdapter mDeptDoctorListAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.lin_null_myDoctor_result)
    LinearLayout linNullMyDoctorResult;

    @Override
    public void initViews() {
        super.initViews();

        // getStringExtra returns null when the launching intent has no "deptId", and that null is
        // passed on to the query.
        deptId = getIntent().getStringExtra("deptId");

        userid = (String) SharedPrefUtils.getParam("userid","");

        dialog = LoadingProgressDialog.getInstance().create(this);
        mDeptDoctorPresenter = new DeptDoctorPresenter(this);
        // The query is started before initRecyclerView runs, so the adapter must be set up before
        // onDeptDoctorInfoBeans uses it.
        mDeptDoctorPresenter.queryDoctors(userid,deptId);

        initRecyclerView();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mDeptDoctorListAdapter = new DeptDoctorListAdapter(mDeptDoctorInfoBeans,this);
        mDeptDoctorListAdapter.setOnItemClickListener(new DeptDoctorListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes the backing list because the adapter was built from that same
                // list.
                DeptDoctorInfoBean bean = mDeptDoctorInfoBeans.get(position);
                Intent intent=new Intent(DeptDoctorListActivity.this,DeptDoctorInfoActivity.class);
                // The id goes in as the int returned by getDoctorId. DeptDoctorInfoActivity reads
                // it under the same "doctorId" key, with 0 as the fallback.
                intent.putExtra("doctorId",bean.getDoctorId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mDeptDoctorListAdapter);

    }

    @Override
    public void onStartLoading(String messageInfo) {
        dialog.message(messageInfo);
        dialog.show();
    }

    @Override
    public void onStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onDeptDoctorInfoBeans(List<DeptDoctorInfoBean> deptDoctorInfoBeans) {
        // A null result changes nothing, neither the list nor the visibility of the views.
        if (deptDoctorInfoBeans!=null){
            // Old rows are dropped first, so the list holds only the latest answer and never a
            // merge of two answers.
            mDeptDoctorInfoBeans.clear();
            if (deptDoctorInfoBeans.size()>0){
                linNullMyDoctorResult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mDeptDoctorInfoBeans.addAll(deptDoctorInfoBeans);
                mDeptDoctorListAdapter.notifyDataSetChanged();
            }else{
                linNullMyDoctorResult.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dept_doctor;
    }
}
