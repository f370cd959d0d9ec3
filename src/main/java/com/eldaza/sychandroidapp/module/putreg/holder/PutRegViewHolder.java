/*
 * Shows the patient-card status row and routes its tap. updateItem, a LoginSuccessEvent and a tap
 * each send a patient query through QueryPatientsPresenter. The answer arrives in onGetPatients,
 * which reads the shared onCilckType flag to decide between setting the tvTag label and
 * navigating. A tap with no patients opens the reusable bind-card dialog; otherwise it opens
 * AgreementActivity. EventBus registration follows the row's attach and detach, and RetireEvent
 * resets the label. mContext must be an Activity, because several methods cast it.
 */
package com.eldaza.sychandroidapp.module.putreg.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.agreement.AgreementActivity;
import com.eldaza.sychandroidapp.module.medical.BindPatientActivity;
import com.eldaza.sychandroidapp.module.medical.NewlyBuildActivity;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.presenter.QueryPatientsPresenter;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.module.mine.event.RetireEvent;
import com.eldaza.sychandroidapp.module.putreg.data.PutRegAdapterData;
import com.eldaza.sychandroidapp.module.user.LoginActivity;
import com.eldaza.sychandroidapp.module.user.event.LoginSuccessEvent;
import com.eldaza.sychandroidapp.utils.CustomDialog;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.VerifyUtils;
import com.eldaza.sychandroidapp.widget.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PutRegViewHolder extends BaseViewHolder<PutRegAdapterData> implements QueryPatientsView {


    /**
     * PutRegViewHolder_ViewBinding assigns these fields directly, so they must stay non-private
     * and non-final.
     */
    @BindView(R.id.ll_put_reg)
    LinearLayout llPutReg;
    @BindView(R.id.iv_put_reg)
    CircleImageView ivPutReg;
    @BindView(R.id.fl_put_reg)
    FrameLayout flPutReg;


    /**
     * Created in initBeforViews and null before it runs, so no query can be sent earlier.
     */
    private QueryPatientsPresenter queryPatientsPresenter;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    /**
     * onGetPatients reads this when a result arrives, not when the request was sent, so the value
     * set last decides how every pending result is handled. A tap's result sets it back to "1".
     */
    private String onCilckType = "1";//1代表进入界面请求  2代表点击跳转

    @Override
    public int getContentViewId() {
        // The same layout id that PutRegAdapterData reports as its view type.
        return R.layout.holder_item_put_reg;
    }

    public PutRegViewHolder(View rootView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(rootView, baseRecyclerAdapter);
    }

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        // Registered once per holder instance, so each instance receives RetireEvent and
        // LoginSuccessEvent, and only while its row is on screen.
        EventBus.getDefault().register(this);
        // On reattach the listener registers only when not already registered, since EventBus
        // throws on a second registration of the same subscriber. Detach unregisters, so a
        // detached row stops receiving events.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (!EventBus.getDefault().isRegistered(PutRegViewHolder.this)) {
                    EventBus.getDefault().register(PutRegViewHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                EventBus.getDefault().unregister(PutRegViewHolder.this);
            }
        });
        // Passing this holder as the QueryPatientsView sends query answers to onGetPatients and
        // errors to showErrorView.
        queryPatientsPresenter = new QueryPatientsPresenter(this);

    }

    /**
     * data and pos are not used; the label depends only on login state and the query answer. When
     * logged in, mode "1" makes the answer only relabel tvTag. When logged out, the text is set at
     * once and no query is sent.
     */
    @Override
    public void updateItem(PutRegAdapterData data, int pos) {

       if (VerifyUtils.isLogin((BaseActivity) mContext)) {
            onCilckType="1";
            String userid = (String) SharedPrefUtils.getParam("userid", "");
            queryPatientsPresenter.queryPatients(userid);
        } else {
            tvTag.setText("未登录，请先登录");
        }
    }

    @OnClick(R.id.fl_put_reg)
    public void onViewClicked() {
        // Set before the login check, so the answer to this query navigates instead of
        // relabelling. On the logged-out branch no query is sent and the flag stays "2" until
        // another query path sets it.
        onCilckType="2";
        if (VerifyUtils.isLogin((BaseActivity) mContext)) {
            String userid = (String) SharedPrefUtils.getParam("userid", "");
            queryPatientsPresenter.queryPatients(userid);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // Opens the login screen with int extra type 0; the row then refreshes through the
            // LoginSuccessEvent handler.
            intent.putExtra("type", 0);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onGetPatients(List<QueryPatientsResult> queryPatientsResult) {
        // Mode "1" sets the label. An empty list gives the bind prompt, and two or more patients
        // give "已登录". For exactly one patient, an mcid of "123" gives name(卡号:123), and an empty
        // or null mcid gives name(卡号:预约建卡), because TextUtils.isEmpty treats null as empty.
        if (onCilckType.equals("1")) {
            if(queryPatientsResult.size()>0){
                if(queryPatientsResult.size()==1){
                    if (!TextUtils.isEmpty(queryPatientsResult.get(0).getMcid())) {
                        tvTag.setText(queryPatientsResult.get(0).getName()+"(卡号:"+queryPatientsResult.get(0).getMcid()+")");
                    } else {
                        tvTag.setText(queryPatientsResult.get(0).getName()+"(卡号:预约建卡)");
                    }
                }else{
//                    有多个就诊人

                    tvTag.setText("已登录");
                }

            }else{
                tvTag.setText("未绑定就诊卡，去绑定");
            }
        } else {
            // Resetting before acting means a later answer from updateItem or the login event only
            // relabels, so one tap navigates once.
            onCilckType="1";
            // Mode "2" branch: no patients opens the bind-card dialog, and one or more opens
            // AgreementActivity.
            if (queryPatientsResult .size()==0){
          showADInfoDialog();
            }else{//跳转进去
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra("id", 7);
                mContext.startActivity(intent);

            }

        }

    }

    @Override
    public void onStartLoading(String msg) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void showErrorView(String message) {
        // Uses the application context, so the toast does not depend on mContext being an
        // Activity.
        Toast.makeText(BaseApplication.getContext(),message,Toast.LENGTH_SHORT).show();
    }

@Subscribe
public void retire(RetireEvent retireEvent){
    // Only resets the label. onCilckType and any pending query are left alone, so an answer that
    // arrives later can overwrite this text.
    tvTag.setText("未登录，请先登录");
}
    @Subscribe
    public void login(LoginSuccessEvent loginSuccessEvent){
        // Forcing mode "1" means the query after login only refreshes the label; a tap made while
        // logged out does not go on to navigate.
        onCilckType="1";
        String userid = (String) SharedPrefUtils.getParam("userid", "");
        queryPatientsPresenter.queryPatients(userid);
    }
    @Override
    public Activity getActivity() {
        // Throws ClassCastException if the holder was built with a context that is not an
        // Activity; the dialog code relies on it too.
        return (Activity) mContext;
    }

    /**
     * 无绑定就诊人的弹窗
     */
    public void showADInfoDialog() {
        // Built once per holder and reused. The isShowing check stops a second show while the
        // dialog is already visible. The click listener is replaced on every call.
        if (mCustomADialog == null) {
            mCustomADialog = new CustomDialog(getActivity(), R.layout.layout_ad_dialog_view,
                    new int[]{R.id.btn_new_card, R.id.btn_bind_card, R.id.tv_cancel}, 0, false, false,
                    Gravity.CENTER);
        }
        if (!mCustomADialog.isShowing()) {
            mCustomADialog.show();
        }
        //弹窗按钮点击处理
        mCustomADialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                // Every case dismisses the dialog. New card dismisses before starting
                // NewlyBuildActivity, bind card starts BindPatientActivity before dismissing, and
                // cancel only dismisses.
                switch (view.getId()) {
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
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Created lazily by showADInfoDialog; null until the first tap that finds no patients.
     */
    private CustomDialog mCustomADialog;
}
