/*
 * Password login screen that validates the phone and password, sends them with device details to
 * LoginPresenter, and on success stores the session in SharedPrefUtils before choosing where to
 * go. The int extra type picks the destination: the main screen, a patient lookup through
 * QueryPatientsPresenter, the orders screen, or simply finishing after posting a LoginSuccessEvent
 * on EventBus. For the patient lookup, the flow continues in onGetPatients after a userid saved
 * moments earlier is used for the query. Both presenters report back to this activity through the
 * LoginView and QueryPatientsView callbacks.
 */
package com.eldaza.sychandroidapp.module.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.agreement.AgreementActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.medical.BindPatientActivity;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.presenter.QueryPatientsPresenter;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.module.order.OrdersActivity;
import com.eldaza.sychandroidapp.module.user.entity.LoginResult;
import com.eldaza.sychandroidapp.module.user.event.LoginSuccessEvent;
import com.eldaza.sychandroidapp.module.user.presenter.LoginPresenter;
import com.eldaza.sychandroidapp.module.user.view.LoginView;
import com.eldaza.sychandroidapp.utils.AppInfoUtil;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.CommonTitleView;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements LoginView, QueryPatientsView {
    /**
     * Package-private view fields that this class reads but never assigns.
     */
    ImageView ivIcon;
    EditText etPhone;
    EditText etPwd;
    Button btnLogin;
    TextView tvForget;
    TextView tvRegister;
    CommonTitleView commonTitleView;

    // 登录成功后的界面跳转 0：首页 1：绑定就诊人  2：订单
    private int type;
    private QueryPatientsPresenter queryPatientsPresenter;

    private LoginPresenter loginPresenter;
    private LoadingProgressDialog dialog;

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        // A missing extra falls back to 0, the main screen. Values 3 to 6 only post a
        // LoginSuccessEvent and finish, and any other value leaves the user on this screen after
        // login.
        type = getIntent().getIntExtra("type", 0);
        queryPatientsPresenter = new QueryPatientsPresenter(this);
        loginPresenter = new LoginPresenter(this);
        dialog = LoadingProgressDialog.getInstance().create(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        commonTitleView.setDefaultListener(this);
    }

    /**
     * Handles taps on the forget, register, login and close ids; other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                switchActivity(FindPwdActivity.class);
                break;
            case R.id.tv_register:
                switchActivity(RegisterActivity.class);
                break;
            case R.id.btn_login:
                passwdLogin();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * 登录
     */
    private void passwdLogin() {
        String phone = etPhone.getText().toString();
        String password = etPwd.getText().toString();
        // The phone must be exactly 11 characters. The password only has to be non-empty and is
        // passed on as typed.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(BaseApplication.getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String version = AppInfoUtil.getAppVersion(BaseApplication.getContext());
        // Besides the credentials, the request carries the app version, OS, OS version, channel, a
        // device ID from getUniquePsuedoID, the model and the vendor.
        loginPresenter.passwdLogin(phone, password, version, Constants.deviceOS, Constants.osVersion, Constants.channel, AppInfoUtil.getUniquePsuedoID(), Constants.deviceModel, Constants.deviceVendor, "");
    }

    private void nextActivity() {
        // Only cases 0 and 2 open a new screen directly. Case 1 defers to onGetPatients, and cases
        // 2 to 6 post LoginSuccessEvent for EventBus subscribers.
        switch (type) {
            case 0:
                switchActivity(MainActivity.class);
                finish();
                break;
            case 1:
                // Reads the userid stored by onLoginSuccess just before this call, defaulting to
                // an empty string if none was saved.
                String userid = (String) SharedPrefUtils.getParam("userid", "");
                queryPatientsPresenter.queryPatients(userid);
                break;
            case 2:
                switchActivity(OrdersActivity.class);
                // The event is posted after OrdersActivity is started but before this activity
                // finishes.
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
                break;
            case 3:
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
                break;
            case 4:
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
                break;
            case 5:
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
                break;
            case 6:
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
                break;
        }
    }

    @Override
    public void onGetPatients(List<QueryPatientsResult> queryPatientsResults) {
        // An empty list opens BindPatientActivity with type 1; otherwise AgreementActivity opens
        // with id 7. Either way this screen finishes.
        if (queryPatientsResults.size() == 0) {
            Intent intent = new Intent(LoginActivity.this, BindPatientActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
            intent.putExtra("id", 7);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onStartLoading() {
        // Relies on the dialog created in initBeforViews, so loading callbacks must not arrive
        // before that runs.
        dialog.show();
    }

    @Override
    public void onStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        Toast.makeText(BaseApplication.getContext(), "登录成功", Toast.LENGTH_SHORT).show();
        // The session fields must be saved before nextActivity, because case 1 reads userid back
        // from the same store.
        SharedPrefUtils.setParam("userid", loginResult.userid);
        SharedPrefUtils.setParam("sessionid", loginResult.sessionid);
        SharedPrefUtils.setParam("expireTime", loginResult.expireTime);
        // The stored phone is the field's current text, not a value from the login response.
        SharedPrefUtils.setParam("phone", etPhone.getText().toString());
        nextActivity();
    }

    @Override
    public void showErrorView(String error) {
        Toast.makeText(BaseApplication.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading(String msg) {

    }
}
