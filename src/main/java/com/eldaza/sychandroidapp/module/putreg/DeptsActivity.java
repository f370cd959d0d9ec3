/*
 * Runs a two-level department picker. On setup it loads the first-level departments through
 * DeptsPresenter. When they arrive, the first one is marked selected and its second-level
 * departments are requested. Tapping a first-level row moves the selection and reloads the second
 * list. Tapping a second-level row opens DeptSpecActivity with both levels' ids and names. Each
 * result callback clears and refills its own backing list, which is also the list its adapter was
 * given. Selection is kept as a flag on each DeptsResult so the adapters can draw it.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptListAdapter;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptTwoListAdapter;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptsResult;
import com.eldaza.sychandroidapp.module.putreg.presenter.DeptsPresenter;
import com.eldaza.sychandroidapp.module.putreg.view.DeptsView;
import com.eldaza.sychandroidapp.utils.ActivityJumpUtils;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class DeptsActivity extends BaseActivity implements DeptsView {

    private LoadingProgressDialog dialog;
    private DeptsPresenter deptsPresenter;

    /**
     * First-level departments, given to mDeptOneListAdapter and updated in place.
     */
    private List<DeptsResult> mDeptsOneResults = new ArrayList<>();
    private DeptListAdapter mDeptOneListAdapter;

    /**
     * Second-level departments of the currently selected first-level one, given to
     * mDeptTwoListAdapter.
     */
    private List<DeptsResult> mDeptsTwoResults = new ArrayList<>();
    private DeptTwoListAdapter mDeptTwoListAdapter;

    @BindView(R.id.recycler_view_one)
    RecyclerView recyclerViewOne;

    @BindView(R.id.recycler_view_two)
    RecyclerView recyclerViewTwo;

    @BindView(R.id.btn_write_Outpatient_Department)
    TextView btnWriteOutpatientDepartment;

    private String userid;

    /**
     * First-level department whose children are listed. It is set by the first result or by a tap,
     * and stays null until one of those happens.
     */
    private DeptsResult mDeptOneResult;

    @Override
    public void initViews() {
        super.initViews();

        dialog = LoadingProgressDialog.getInstance().create(this);
        deptsPresenter = new DeptsPresenter(this);

        userid = (String) SharedPrefUtils.getParam("userid","");

        // The query starts before the adapters exist, which is why both result callbacks check
        // that their adapter is non-null.
        deptsPresenter.queryDeptsOne(userid);

        initRecyclerView();
    }


    private void initRecyclerView(){
        mDeptOneListAdapter = new DeptListAdapter(mDeptsOneResults,this);
        recyclerViewOne.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewOne.setAdapter(mDeptOneListAdapter);

        mDeptOneListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before one is set, so at most one first-level row shows as
                // selected.
                for (int i=0;i<mDeptsOneResults.size();i++){
                    mDeptsOneResults.get(i).setSelected(false);
                }

                mDeptsOneResults.get(position).setSelected(true);
                mDeptOneListAdapter.notifyDataSetChanged();

                // Recorded so a later second-level tap can also pass the parent's id and name.
                mDeptOneResult = mDeptsOneResults.get(position);

                // The answer arrives in onGetDeptsTwo, which replaces the second-level list.
                deptsPresenter.queryDeptsTwo(userid,mDeptsOneResults.get(position).getDeptId());
            }
        });

        mDeptTwoListAdapter = new DeptTwoListAdapter(mDeptsTwoResults,this);
        recyclerViewTwo.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTwo.setAdapter(mDeptTwoListAdapter);
        mDeptTwoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same single-selection rule applies to second-level rows.
                for (int i=0;i<mDeptsTwoResults.size();i++){
                    mDeptsTwoResults.get(i).setSelected(false);
                }

                mDeptsTwoResults.get(position).setSelected(true);
                mDeptTwoListAdapter.notifyDataSetChanged();


                DeptsResult deptsTwo = mDeptsTwoResults.get(position);

                // Each extra key must match what DeptSpecActivity reads.
                Intent intent=new Intent(DeptsActivity.this,DeptSpecActivity.class);
                intent.putExtra("twoDeptId",deptsTwo.getDeptId());
                intent.putExtra("twoDeptName",deptsTwo.getDeptName());
                intent.putExtra("twoDeptType",deptsTwo.getDeptType());

                // The parent extras are left out when no first-level department has been recorded.
                if (mDeptOneResult!=null) {
                    intent.putExtra("oneDeptId", mDeptOneResult.getDeptId());
                    intent.putExtra("oneDeptName", mDeptOneResult.getDeptName());
                }
                startActivity(intent);
            }
        });

        btnWriteOutpatientDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the given page in the app's web view screen, with the given text as its
                // title.
                ActivityJumpUtils.openWebViewActivity(DeptsActivity.this,"http://clinic.example:8085/Admin/Epidemiology/Illness_Add.aspx","门诊患者初筛表");

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * messageInfo is not used; the dialog is shown with whatever message it already holds.
     */
    @Override
    public void onStartLoading(String messageInfo) {
        dialog.show();
    }

    @Override
    public void onStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onGetDeptsOne(List<DeptsResult> deptsResults) {
        // The list is cleared even when the result is null or the adapter is not ready, so a bad
        // result leaves it empty.
        mDeptsOneResults.clear();
        if (mDeptOneListAdapter!=null && deptsResults!=null){
            mDeptsOneResults.addAll(deptsResults);
            // A result of [A, B, C] marks A selected, records A as the parent, and requests A's
            // second-level departments.
            if (mDeptsOneResults.size()>0){
                mDeptsOneResults.get(0).setSelected(true);
                mDeptOneResult = mDeptsOneResults.get(0);
                deptsPresenter.queryDeptsTwo(userid,mDeptsOneResults.get(0).getDeptId());
            }

            // Runs in both the empty and non-empty cases, so an empty result also clears the rows
            // on screen.
            mDeptOneListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetDeptsTwo(List<DeptsResult> deptsResults) {
        // Same pattern as the first level: clear, then refill only when both adapter and result
        // are present.
        mDeptsTwoResults.clear();
        if (mDeptTwoListAdapter!=null && deptsResults!=null){
            mDeptsTwoResults.addAll(deptsResults);
            mDeptTwoListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_depts;
    }
}
