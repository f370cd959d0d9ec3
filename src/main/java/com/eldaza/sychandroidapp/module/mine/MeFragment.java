/*
 * Drives the personal-center screen: it shows the saved phone number or a login prompt and routes
 * menu taps. The register_card, rl_pasc_list and rl_lis_list taps check login, store a queryType
 * code and ask QueryPatientsPresenter for the user's patients. When the list arrives,
 * onGetPatients reads queryType to choose between a patient chooser that opens PascNewListActivity
 * or LisNewListActivity, and OrdersActivity. The rl_phone tap asks IndexPresenter for data, and
 * onGetPhone dials the matching number. EventBus login and logout events update the phone text
 * between initViews and onDestroy.
 */
package com.eldaza.sychandroidapp.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.base.BaseFragment;
import com.eldaza.sychandroidapp.module.lis.LisNewListActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;
import com.eldaza.sychandroidapp.module.main.presenter.IndexPresenter;
import com.eldaza.sychandroidapp.module.main.view.IndexView;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.presenter.QueryPatientsPresenter;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.module.mine.event.RetireEvent;
import com.eldaza.sychandroidapp.module.order.OrdersActivity;
import com.eldaza.sychandroidapp.module.pasc.PascNewListActivity;
import com.eldaza.sychandroidapp.module.user.LoginActivity;
import com.eldaza.sychandroidapp.module.user.event.LoginSuccessEvent;
import com.eldaza.sychandroidapp.module.waiting.WaitingActivity;
import com.eldaza.sychandroidapp.utils.LogHelper;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.VerifyUtils;
import com.eldaza.sychandroidapp.widget.AndroidActionSheetFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment implements QueryPatientsView, IndexView {
    /**
     * Holds "1", "2" or "3" from the last lookup tap and is read only in onGetPatients, so a later
     * tap changes how a still-pending response is handled.
     */
    private String queryType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_info;
    }

    @BindView(R.id.mine_phone_text)
    TextView minePhoneText;
    @BindView(R.id.img_mine_img)
    ImageView imgMineImg;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.wait_to_see)
    RelativeLayout waitToSee;
    @BindView(R.id.medical_card)
    RelativeLayout medicalCard;
    @BindView(R.id.service_customer_service)
    RelativeLayout serviceCustomerService;
    @BindView(R.id.common_problem)
    RelativeLayout commonProblem;
    @BindView(R.id.my_customer_chat_text)
    TextView myCustomerChatText;
    @BindView(R.id.register_card)
    RelativeLayout registerCard;
    private static final String TAG = "MeFragment";

    private QueryPatientsPresenter queryPatientsPresenter;

    /**
     * Refreshed from SharedPrefUtils on every lookup tap; starts empty.
     */
    private String uesrId = "";
    /**
     * Keeps the last list received so a chooser row position can be mapped back to its patient.
     */
    private List<QueryPatientsResult> patientsList;
    /**
     * The patient picked in the chooser, sent on as the "currentPatient" extra.
     */
    private QueryPatientsResult currentPatient;
    private IndexPresenter indexPresenter;

    /**
     * Attaches an empty arguments Bundle; this class reads no arguments from it.
     */
    public static MeFragment newInstance() {

        Bundle args = new Bundle();

        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every onResume, so the header reflects a login or logout that happened on another
     * screen.
     */
    @Override
    protected void getData() {
       LogHelper.d(TAG, "getData");
        if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
            String phone = (String) SharedPrefUtils.getParam("phone", "");
            minePhoneText.setText(phone);
        } else {
            minePhoneText.setText("登录/注册");
        }
    }

    /**
     * Presenters exist only after this runs; the isRegistered check prevents a second register
     * call, which EventBus rejects for an already-registered subscriber.
     */
    @Override
    public void initViews() {
        super.initViews();
        queryPatientsPresenter = new QueryPatientsPresenter(this);
        indexPresenter = new IndexPresenter(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initBeforViews() {
        super.initBeforViews();
    }

    /**
     * Every case except rl_phone and setting checks login first; the three lookup cases only start
     * a request, and the next screen is chosen later in onGetPatients.
     */
    @OnClick({R.id.rl_phone, R.id.setting, R.id.mine_phone_text,
            R.id.wait_to_see, R.id.medical_card, R.id.rl_pasc_list, R.id.rl_lis_list, R.id.register_card})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            //打电话
            case R.id.rl_phone:
                // The phone number comes back asynchronously through onGetPhone, not from this
                // call.
                if (null != indexPresenter) {
                    indexPresenter.phone();
                }
                break;
            //设置
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_phone_text:
                //登录注册
                if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
                    return;
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 6);
                    startActivity(intent);
                }
                break;
            case R.id.wait_to_see:
                //待会诊
                if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
                    startActivity(new Intent(mActivity, WaitingActivity.class));
                } else {
                    Toast.makeText(BaseApplication.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.medical_card:
                // The cast requires this fragment to be hosted by MainActivity, otherwise it
                // throws ClassCastException; the tab is switched instead of starting a new screen.
                if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
                    ((MainActivity) getActivity()).tabCard(1);
                } else {
                    Toast.makeText(BaseApplication.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // queryType "3" ends in the final branch of onGetPatients, which opens OrdersActivity
            // only if at least one patient exists.
            case R.id.register_card:
                if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
                    uesrId = (String) SharedPrefUtils.getParam("userid", "");
                    queryPatientsPresenter.queryPatients(uesrId);
                    queryType = "3";
                } else {
                    Toast.makeText(BaseApplication.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // queryType "1" makes onGetPatients show the chooser and open PascNewListActivity.
            case R.id.rl_pasc_list:
                if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
                    uesrId = (String) SharedPrefUtils.getParam("userid", "");
                    queryPatientsPresenter.queryPatients(uesrId);
                    queryType = "1";
                } else {
                    Toast.makeText(BaseApplication.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // queryType "2" makes onGetPatients show the chooser and open LisNewListActivity.
            case R.id.rl_lis_list:
                if (VerifyUtils.isLogin((BaseActivity) getActivity())) {
                    uesrId = (String) SharedPrefUtils.getParam("userid", "");
                    queryPatientsPresenter.queryPatients(uesrId);
                    queryType = "2";
                } else {
                    Toast.makeText(BaseApplication.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogHelper.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHelper.d(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogHelper.d(TAG, "onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogHelper.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogHelper.d(TAG, "setUserVisibleHint：" + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogHelper.d(TAG, "onHiddenChanged：" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogHelper.d(TAG, "onStop");
        // Clears the inherited hasFetchData flag each time the fragment stops.
        hasFetchData = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogHelper.d(TAG, "onDestroy");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.d(TAG, "onDestroy");
        // Registration lasts from initViews until here, so the handlers below can run while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogHelper.d(TAG, "onDetach");
    }

    /**
     * Only the header text changes; on the next resume, getData recomputes it from VerifyUtils.
     */
    @Subscribe
    public void onRetire(RetireEvent event) {
        minePhoneText.setText("登录/注册");
        LogHelper.d("Retire", "MeFragment");
    }

    /**
     * Reads the phone from SharedPrefUtils rather than from the event, so the number must be saved
     * before the event is posted.
     */
    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        String phone = (String) SharedPrefUtils.getParam("phone", "");
        minePhoneText.setText(phone);
    }

    /**
     * Left empty, so loading callbacks from either presenter show nothing on this screen.
     */
    @Override
    public void onStartLoading(String desc) {

    }

    @Override
    public void onStopLoading() {

    }

    /**
     * The "1" and "2" branches call size() on the list and so need it non-null; an empty list
     * still opens a chooser with no rows.
     */
    @Override
    public void onGetPatients(List<QueryPatientsResult> data) {
        patientsList = data;
        if ("1".equals(queryType)) {
            // Labels follow list order: for a patient "A" with mcid 123 the row reads "A(卡号
            // :123)", and with no mcid it reads "A(卡号 :预约建卡)".
            String[] strings = new String[patientsList.size()];
            for (int i = 0; i < patientsList.size(); i++) {
                if (TextUtils.isEmpty(patientsList.get(i).getMcid())) {
                    strings[i] = patientsList.get(i).getName() + "(卡号 :" + "预约建卡" + ")";
                } else {
                    strings[i] = patientsList.get(i).getName() + "(卡号 :" + patientsList.get(i).getMcid() + ")";
                }

            }
            AndroidActionSheetFragment.build(getActivity().getFragmentManager()).setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                    .setTitle("请选择就诊人").setTag("ChooseMedical")
                    .setItems(strings)
                    .setOnItemClickListener(new AndroidActionSheetFragment
                            .OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes patientsList, whose order matches the labels,
                            // so the tapped row maps to the same patient.
                            currentPatient = patientsList.get(position);
                            Intent intent = new Intent(mActivity, PascNewListActivity.class);
                            // putExtra with a QueryPatientsResult requires that type to be
                            // Serializable or Parcelable.
                            intent.putExtra("currentPatient", currentPatient);
                            startActivity(intent);
                        }
                    }).show();
        } else if ("2".equals(queryType)) {
            // Same label building as the "1" branch; only the target activity differs.
            String[] strings = new String[patientsList.size()];
            for (int i = 0; i < patientsList.size(); i++) {
                if (TextUtils.isEmpty(patientsList.get(i).getMcid())) {
                    strings[i] = patientsList.get(i).getName() + "(卡号 :" + "预约建卡" + ")";
                } else {
                    strings[i] = patientsList.get(i).getName() + "(卡号 :" + patientsList.get(i).getMcid() + ")";
                }

            }
            AndroidActionSheetFragment.build(getActivity().getFragmentManager()).setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                    .setTitle("请选择就诊人").setTag("ChooseMedical")
                    .setItems(strings)
                    .setOnItemClickListener(new AndroidActionSheetFragment
                            .OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            currentPatient = patientsList.get(position);
                            Intent intent = new Intent(mActivity, LisNewListActivity.class);
                            intent.putExtra("currentPatient", currentPatient);
                            startActivity(intent);
                        }
                    }).show();
        } else {
            // Reached for "3" and for any other value, including null when no lookup tap set
            // queryType.
            if (null != patientsList && patientsList.size() > 0) {
                startActivity(new Intent(mActivity, OrdersActivity.class));
            } else {
                Toast.makeText(BaseApplication.getContext(), "请先添加病人", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Lookup errors are ignored here, so a failed query leaves the screen unchanged.
     */
    @Override
    public void showErrorView(String msg) {

    }

    /**
     * Of the IndexView callbacks, only onGetPhone acts; the banner, recommendation, news and
     * notice ones are left empty.
     */
    @Override
    public void onGetBanner(List<ArticlesResult> data) {

    }

    @Override
    public void onGetNoBanner() {

    }

    @Override
    public void onFinishBanner() {

    }

    @Override
    public void onGetRecommand(List<ArticlesResult> data) {

    }

    @Override
    public void onGetNoRecommand() {

    }

    @Override
    public void onFinishRecommand() {

    }

    @Override
    public void onGetNews(List<ArticlesResult> data) {

    }

    @Override
    public void onGetNoNews() {

    }

    @Override
    public void onFinishNews() {

    }

    /**
     * Scans every item and dials each one whose id is 50, taking the number from subTitle; several
     * matches would start several dial intents.
     */
    @Override
    public void onGetPhone(List<ArticlesResult> data) {
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                if (50 == data.get(i).id) {
                    call(data.get(i).subTitle);
                }
            }
        }
    }

    /**
     * Returns silently when the fragment is detached; ACTION_DIAL only opens the dialer with the
     * number filled in, so no call permission is needed.
     */
    private void call(String phone) {
        if (getActivity() == null) {
            return;
        }
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        getActivity().startActivity(phoneIntent);
    }

    @Override
    public void onGetNotice(List<ArticlesResult> data) {

    }

    @Override
    public void onGetNoNotice() {

    }

    @Override
    public void onFinishNotice() {

    }
}
