/*
 * Screen that lets the user pick a patient and query that patient's waiting list, with extra text
 * shown below it. On setup it reads the stored user id, asks QueryPatientsPresenter for patients
 * and asks AgreementContentPresenter for the page text. When the patient reply is empty it opens
 * BindPatientActivity; otherwise it builds an action sheet and selects the patient automatically
 * if there is only one. The query button calls WaitingPresenter for the selected patient and is
 * throttled by a 30-second TimeCount that flips canQuery. Replies arrive through the
 * QueryPatientsView, WaitingView and AgreementContentListView callbacks, which fill mResult,
 * tvName and lisWebview.
 */
package com.eldaza.sychandroidapp.module.waiting;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.AgreementContentListView;
import com.eldaza.sychandroidapp.module.AgreementContentPresenter;
import com.eldaza.sychandroidapp.module.medical.BindPatientActivity;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.presenter.QueryPatientsPresenter;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.module.waiting.entity.WaitingResult;
import com.eldaza.sychandroidapp.module.waiting.holder.WaitingAdapter;
import com.eldaza.sychandroidapp.module.waiting.presenter.WaitingPresenter;
import com.eldaza.sychandroidapp.module.waiting.view.WaitingView;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.AndroidActionSheetFragment;
import com.eldaza.sychandroidapp.widget.CommonTitleView;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class WaitingActivity extends BaseActivity implements QueryPatientsView, WaitingView, AgreementContentListView {
    /**
     * Request code for BindPatientActivity; onActivityResult re-queries patients only when this
     * code comes back with result code 2.
     */
    private static final int REQUEST_BIND_PATIENT = 1;
    @BindView(R.id.common_title)
    CommonTitleView commonTitleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.lis_webview)
    TextView lisWebview;

    /**
     * User id read from SharedPrefUtils in initBeforViews, defaulting to an empty string; reused
     * when patients are queried again.
     */
    private String userid;
    /**
     * Selected patient, null until the user picks one or the list holds exactly one; the query
     * button refuses to run while it is null.
     */
    private QueryPatientsResult patientsResult;
    private QueryPatientsPresenter queryPatientsPresenter;
    private WaitingPresenter waitingPresenter;
    /**
     * This same list object is handed to WaitingAdapter, so onGetWaiting refills it in place
     * instead of assigning a new list.
     */
    private List<WaitingResult> mResult = new ArrayList<>();
    private WaitingAdapter adapter;
    private AgreementContentPresenter agreementContentPresenter;
    /**
     * Built in onGetPatients from a non-empty list and null until then, which tv_name clicks
     * check.
     */
    private AndroidActionSheetFragment.Builder builder;
    private LoadingProgressDialog dialog;
    /**
     * Timer started by each allowed query and kept so onDestroy can cancel it.
     */
    private TimeCount timer;
    /**
     * False from an accepted query click until TimeCount.onFinish, which limits btn_query to one
     * request per 30 seconds.
     */
    private boolean canQuery = true;


    @Override
    public int getContentViewId() {
        return R.layout.activity_wait_to_see;
    }

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        dialog = LoadingProgressDialog.getInstance().create(this);
        queryPatientsPresenter = new QueryPatientsPresenter(this);
        waitingPresenter = new WaitingPresenter(this);
        // When no user id is stored, the empty default is still sent to queryPatients.
        userid = (String) SharedPrefUtils.getParam("userid", "");
        queryPatientsPresenter.queryPatients(userid);
        agreementContentPresenter = new AgreementContentPresenter(this);
        // The reply arrives in onResult and is shown in lisWebview.
        agreementContentPresenter.getResult("14");//等候页面 lis 数据

    }

    @Override
    public void initViews() {
        super.initViews();
        // While no patient is chosen the prompt text is shown; onGetPatients rewrites the label
        // once patients load.
        if (patientsResult == null) {
            tvName.setText("请选择就诊人");
        } else {
            // TextUtils.isEmpty treats null and empty alike, so a patient without an mcid gets the
            // appointment-card label instead of a card number.
            if (!TextUtils.isEmpty(patientsResult.getMcid())) {
                tvName.setText(patientsResult.getName() + "(卡号:" + patientsResult.getMcid() + ")");
            } else {
                tvName.setText(patientsResult.getName() + "(预约建卡)");
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new WaitingAdapter(this, mResult);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.btn_query, R.id.tv_name})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_query:
                if (patientsResult == null) {
                    Toast.makeText(BaseApplication.getContext(), "请选择就诊人", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (canQuery) {
                    // This local variable re-reads the stored id and shadows the field, so each
                    // query uses the value stored at click time.
                    String userid = (String) SharedPrefUtils.getParam("userid", "");
                    waitingPresenter.waiting(userid, String.valueOf(patientsResult.getId()), patientsResult.getName());
                    // Example: a query at 0 s starts a 30000 ms timer with 1000 ms ticks; a click
                    // at 10 s only shows the toast, and after onFinish at 30 s the next click
                    // queries again.
                    timer = new TimeCount(30000L, 1000L);
                    timer.start();
                    canQuery = false;
                } else {
                    Toast.makeText(BaseApplication.getContext(), "两次查询必须间隔30秒以上", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_name:
                // 就诊人列表尚未加载时无可选项
                if (builder != null) {
                    builder.show();
                }
                break;

        }
    }

    @Override
    public void onGetPatients(final List<QueryPatientsResult> data) {
        // An empty list opens BindPatientActivity with type 1 for a result, and the reply is
        // handled in onActivityResult.
        if (data.size() == 0) {
            Intent intent = new Intent(this, BindPatientActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, REQUEST_BIND_PATIENT);
        } else {
            // Labels are built index for index with data, so the index the action sheet returns
            // selects data.get(index).
            String[] strings = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.isEmpty(data.get(i).getMcid())) {
                    strings[i] = data.get(i).getName() + "(卡号 :" + "预约建卡)";
                } else {
                    strings[i] = data.get(i).getName() + "(卡号 :" + data.get(i).getMcid() + ")";
                }
            }
            // Each non-empty reply replaces any earlier builder, for example when patients are
            // reloaded after binding.
            builder = AndroidActionSheetFragment.build(getFragmentManager())
                    .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                    .setTitle("请选择就诊人")
                    .setTag("ChooseMedical")
                    .setItems(strings)
                    .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            patientsResult = data.get(index);
                            if (TextUtils.isEmpty(patientsResult.getMcid())) {
                                tvName.setText(patientsResult.getName() + "(卡号:" + "预约建卡)");
                            } else {
                                tvName.setText(patientsResult.getName() + "(卡号:" + patientsResult.getMcid() + ")");
                            }

                        }
                    });
            // A single patient is selected automatically; with two or more, patientsResult is left
            // unchanged here while the label is reset to the prompt.
            if (data.size() == 1) {
                patientsResult = data.get(0);
                // The binding's unbind sets tvName to null, so a reply can arrive with no label to
                // update.
                if (tvName != null) {
                    if (TextUtils.isEmpty(patientsResult.getMcid())) {
                        tvName.setText(patientsResult.getName() + "(卡号:" + "预约建卡)");
                    } else {
                        tvName.setText(patientsResult.getName() + "(卡号:" + patientsResult.getMcid() + ")");
                    }
                }
            } else {
                if (tvName != null) {
                    tvName.setText("请选择就诊人");

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, including the user backing out of the binding screen,
        // shows a toast and closes this screen.
        if (requestCode == REQUEST_BIND_PATIENT && resultCode == 2) {
            queryPatientsPresenter.queryPatients(userid);
        } else {
            Toast.makeText(BaseApplication.getContext(), "请先绑定病人", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onGetWaiting(List<WaitingResult> data) {
        // A null reply keeps the current rows, while an empty list clears them.
        if (data != null) {
            mResult.clear();
            mResult.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(String data) {
        // lisWebview is a TextView, so the reply is shown as plain text.
        lisWebview.setText(data);
    }


    @Override
    public void showErrorView(String errorMsg) {
        Toast.makeText(BaseApplication.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartLoading(String message) {
        // The dialog is the single instance created in initBeforViews and is reused for every
        // message.
        dialog.message(message).show();
    }

    @Override
    public void onStopLoading() {
        dialog.dismiss();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from running against this activity after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Non-static inner class, so each instance holds the activity and writes its canQuery field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            canQuery = true;
        }

        /**
         * Ticks are ignored; only onFinish changes state.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
