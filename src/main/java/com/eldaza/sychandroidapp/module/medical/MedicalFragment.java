/*
 * Shows the logged-in user's bound patient cards in a list and lets the user add a card, view one,
 * or request an outpatient number for one. A QueryPatientsPresenter fetches the cards. Its
 * callbacks onGetPatients and showErrorView fill the shared mDataList, which the
 * MedicalListAdapter reads directly, and hide the loading dialog. The list is refreshed on every
 * onResume and whenever a sticky BindPatientSuccessEvent arrives over EventBus. EventBus
 * registration happens during view setup and is undone in onDestroy. Row clicks open reusable
 * CustomDialogs, and adding cards is capped at five.
 */
package com.eldaza.sychandroidapp.module.medical;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.base.BaseFragment;
import com.eldaza.sychandroidapp.module.medical.adapter.MedicalListAdapter;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.event.BindPatientSuccessEvent;
import com.eldaza.sychandroidapp.module.medical.presenter.QueryPatientsPresenter;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.module.mine.event.RetireEvent;
import com.eldaza.sychandroidapp.module.user.event.LoginSuccessEvent;
import com.eldaza.sychandroidapp.utils.CustomDialog;
import com.eldaza.sychandroidapp.utils.LogHelper;
import com.eldaza.sychandroidapp.utils.ScreenSizeUtils;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.VerifyUtils;
import com.eldaza.sychandroidapp.utils.ZXingUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MedicalFragment extends BaseFragment implements QueryPatientsView {

    private static final String TAG = "MedicalFragment";

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_bind)
    Button mbtnbind;


    /**
     * Built lazily on first use and reused afterwards, like the two dialogs below it.
     */
    private CustomDialog mCustomADialog;

    private CustomDialog mCustomCreateDialog;

    private CustomDialog mCustomPatientCardInfoDialog;

    private MedicalListAdapter mMedicalListAdapter;

    private QueryPatientsPresenter queryPatientsPresenter;

    /**
     * Shared by reference with the adapter, so it must be changed in place (clear, add, addAll)
     * and never reassigned, with notifyDataSetChanged called afterwards so the list redraws.
     */
    private List<QueryPatientsResult> mDataList = new ArrayList<>();

    /**
     * Shown before a request for an outpatient number and hidden again in onGetPatients,
     * showErrorView and onStop.
     */
    private LoadingProgressDialog mDialog;


    public MedicalFragment() {
        // Required empty public constructor
    }

    public static MedicalFragment newInstance() {
        MedicalFragment fragment = new MedicalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getData() {
        LogHelper.d(TAG, "getData");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initBeforViews and initViews having already run, since this uses both the
        // presenter and the adapter.
        if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
            String userid = (String) SharedPrefUtils.getParam("userid", "");
            queryPatientsPresenter.queryPatients(userid);
        } else {
            // When logged out, the list becomes a single entry with an empty name, replacing any
            // cards left from an earlier session.
            mDataList.clear();
            QueryPatientsResult queryPatientsResult = new QueryPatientsResult();
            queryPatientsResult.setName("");
            mDataList.add(queryPatientsResult);
            mMedicalListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initBeforViews() {
        // The presenter is created before registering and before the views because onResume and
        // the event handlers call it, the sticky one during register itself.
        queryPatientsPresenter = new QueryPatientsPresenter(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDialog = LoadingProgressDialog.getInstance().create(mActivity);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Guarded so the registration already done in initBeforViews is not repeated, because
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBack.setVisibility(View.GONE);
        initRecyclerView();

        mbtnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
                    // The count comes from the last query, so four bound cards still open the
                    // chooser while five show the limit toast instead.
                    if (mDataList.size() < 5) {
                        showADInfoDialog();
                    } else {
                        Toast.makeText(getActivity(), "最多绑定5张就诊卡", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showADInfoDialog() {
        if (mCustomADialog == null) {
            mCustomADialog = new CustomDialog(getActivity(), R.layout.layout_ad_dialog_view,
                    new int[]{R.id.btn_new_card, R.id.btn_bind_card, R.id.tv_cancel}, 0, false, false, Gravity.CENTER);
        }
        if (!mCustomADialog.isShowing()) {
            mCustomADialog.show();
        }


        // Set on every call, replacing the previous listener on the reused dialog.
        mCustomADialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View v) {
                switch (v.getId()) {
                    case R.id.btn_new_card:
                        mCustomADialog.dismiss();
                        getActivity().startActivity(new Intent(getActivity(), NewlyBuildActivity.class));
                        break;
                    case R.id.btn_bind_card:
                        getActivity().startActivity(new Intent(getActivity(), BindPatientActivity.class));
                        mCustomADialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        mCustomADialog.dismiss();
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {
        //这里用线性显示 类似于listview
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        mMedicalListAdapter = new MedicalListAdapter(getActivity(), mDataList);
        recyclerView.setAdapter(mMedicalListAdapter);
        // position indexes mDataList. Type 1 asks to create an outpatient number for that row,
        // type 2 shows its card, and any other type is ignored.
        mMedicalListAdapter.setOnItemClickListener(new MedicalListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                QueryPatientsResult queryPatientsResult = mDataList.get(position);
                switch (type) {
                    case 1:
                        showCreateMcidDialog(position);
                        break;
                    case 2:
                        if (queryPatientsResult != null) {
                            showPatientCardInfoDialog(queryPatientsResult);
                        }
                        break;
                }

            }
        });
    }

    public void showCreateMcidDialog(final int position) {
        if (mCustomCreateDialog == null) {
            mCustomCreateDialog = new CustomDialog(getActivity(), R.layout.layout_create_mcid_dialog_view,
                    new int[]{R.id.tv_cancel, R.id.tv_define}, 0, false, false, Gravity.CENTER);
        }
        if (!mCustomCreateDialog.isShowing()) {
            mCustomCreateDialog.show();
        }
        // Rebuilt on each call so the confirm button captures the position of the row just tapped,
        // not the one from the dialog's first showing.
        mCustomCreateDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        mCustomCreateDialog.dismiss();
                        break;
                    case R.id.tv_define:
                        // The loading dialog stays up until onGetPatients or showErrorView
                        // dismisses it.
                        mDialog.show();
                        String userid = (String) SharedPrefUtils.getParam("userid", "");
                        queryPatientsPresenter.getPatientMcid(userid, String.valueOf(mDataList.get(position).getId()));
                        mCustomCreateDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Left empty because loading is shown and hidden directly through mDialog.
     */
    @Override
    public void onStartLoading(String msg) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void onGetPatients(List<QueryPatientsResult> queryPatientsResults) {
        mDialog.dismiss();
        // A null result keeps the current list, whereas an empty list clears it.
        if (queryPatientsResults != null) {
            mDataList.clear();
            mDataList.addAll(queryPatientsResults);
        }
        // The null checks cover a callback that arrives after the views were unbound or before the
        // adapter was created.
        if (mbtnbind != null) {
            // Five or more cards hide the bind button, and four or fewer show it.
            if (mDataList.size() >= 5) {
                mbtnbind.setVisibility(View.GONE);
            } else {
                mbtnbind.setVisibility(View.VISIBLE);
            }
        }

        if (mMedicalListAdapter != null) {
            mMedicalListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView(String msg) {
        mDialog.dismiss();
        // Uses the application context, so the toast does not depend on getActivity(), which
        // returns null once the fragment is detached.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_medical;
    }

    //绑定患者成功
    @Subscribe(sticky = true)
    public void onBindPatientSuccess(BindPatientSuccessEvent event) {
        // Re-queries the list with the stored user id. Because the event is sticky, it is also
        // delivered when the fragment registers after the event was posted.
        String userid = (String) SharedPrefUtils.getParam("userid", "");
        queryPatientsPresenter.queryPatients(userid);
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogHelper.d("onStop");
        // Hides the loading dialog so it is not left showing while the fragment is out of view.
        mDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解注册
        LogHelper.d(TAG, "onDestroy");
        // Pairs with the register call in initBeforViews and initViews so the destroyed fragment
        // stops receiving events.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onRetire(RetireEvent event) {
        LogHelper.d("Retire", "MedicalFragment");
        getData();
    }

    public void showPatientCardInfoDialog(QueryPatientsResult queryPatientsResult) {
        if (mCustomPatientCardInfoDialog == null) {
            mCustomPatientCardInfoDialog = new CustomDialog(getActivity(), R.layout.layout_patient_card_info_dialog_view,
                    new int[]{R.id.tv_card_name, R.id.tv_card_info, R.id.image_card_info, R.id.tv_cancel}, R.style.AnimEnterBottom, false, false, Gravity.TOP);
        }
        // After showing, the name, number and barcode are refilled from the given card on every
        // call. The getViews() indexes follow the id array given when the dialog was built: 0
        // name, 1 card info, 2 barcode image, 3 cancel.
        if (!mCustomPatientCardInfoDialog.isShowing()) {
            mCustomPatientCardInfoDialog.show();
        }
        ((TextView) mCustomPatientCardInfoDialog.getViews().get(0)).setText("姓名:" + queryPatientsResult.getName());
        ((TextView) mCustomPatientCardInfoDialog.getViews().get(1)).setText("门诊号:" + queryPatientsResult.getMcid());

        Bitmap bitmap = null;
        // The barcode is sized from 253 by 155 through dip2px and encodes getMcid, the same value
        // shown as text above it.
        int bitmapWidht = ScreenSizeUtils.getInstance(getActivity()).dip2px(getActivity(), 253);
        int bitmapHight = ScreenSizeUtils.getInstance(getActivity()).dip2px(getActivity(), 155);
        bitmap = ZXingUtils.createBarcode(queryPatientsResult.getMcid(), bitmapWidht, bitmapHight);

        ((ImageView) mCustomPatientCardInfoDialog.getViews().get(2)).setImageBitmap(bitmap);


        // Only tv_cancel reacts; clicks on the other registered views fall through the switch.
        mCustomPatientCardInfoDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        mCustomPatientCardInfoDialog.dismiss();
                        break;
                }
            }
        });
    }

}
