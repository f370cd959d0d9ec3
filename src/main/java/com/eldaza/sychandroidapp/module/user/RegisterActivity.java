/*
 * Runs the sign-up screen. It checks the phone, SMS code and both password entries on the device,
 * passes valid input to RegisterPresenter, and shows results from the RegisterView callbacks as
 * toasts and a loading dialog. RegisterActivity_ViewBinding fills the view fields and routes the
 * code and register buttons to onViewClicked. Requesting a code starts a 60-second countdown that
 * locks the code button, and onDestroy cancels that countdown.
 */
package com.eldaza.sychandroidapp.module.user;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.user.presenter.RegisterPresenter;
import com.eldaza.sychandroidapp.module.user.view.RegisterView;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity implements RegisterView {
    /**
     * Package-private so RegisterActivity_ViewBinding can assign them; they become null after
     * unbind.
     */
    EditText etPhone;
    Button btnCode;
    EditText etCode;
    EditText etPwd;
    EditText etPwdAgain;
    Button btnRegister;

    private LoadingProgressDialog dialog;

    private RegisterPresenter registerPresenter;

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        // The presenter is given this activity, which implements RegisterView.
        registerPresenter = new RegisterPresenter(this);
        dialog = LoadingProgressDialog.getInstance().create(RegisterActivity.this);
    }

    /**
     * Dispatches by view id; any id other than the two buttons does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                getSmToken();
                break;
            case R.id.btn_register:
                signUp();
                break;
        }
    }

    /**
     * 注册
     */
    private void signUp() {
        String phone = etPhone.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast appears. The
        // phone must be exactly 11 characters, so 10 digits fails here, and the characters are not
        // checked to be digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(BaseApplication.getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        String sm = etCode.getText().toString();
        // The code must be exactly 6 characters, so a 4-character code stops here.
        if (TextUtils.isEmpty(sm) || sm.length() != 6) {
            Toast.makeText(BaseApplication.getContext(), "请输入6位短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etPwdAgain.getText().toString())) {
            Toast.makeText(BaseApplication.getContext(), "请再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only when both fields are non-empty. The comparison is exact, so a trailing
        // space makes the two differ.
        if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
            Toast.makeText(BaseApplication.getContext(), "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

        // RegisterPresenter encodes the password itself.
        registerPresenter.signUp(phone, sm, etPwd.getText().toString(), Constants.channel);
    }

    /**
     * 获取短信验证码
     */
    private void getSmToken() {
        String phone = etPhone.getText().toString();
        // An empty field has length 0, so it is rejected here as well.
        if (phone.length() != 11) {
            Toast.makeText(BaseApplication.getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts as soon as the request is issued, whatever its outcome.
        registerPresenter.getSignUpSmToken(phone);

        // Runs 60 000 ms in total with a tick every 1 000 ms.
        timer = new TimeCount(1000 * 60, 1000);
        timer.start();
    }

    @Override
    public void onStartLoading(String msg) {
        // dialog is created in initBeforViews; this check covers any call made before that.
        if (dialog != null) {
            dialog.message(msg).show();
        }
    }

    @Override
    public void onStopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onGetSignUpSmToken(String result) {
        Toast.makeText(BaseApplication.getContext(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSignUp(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        // Shows the message, then closes this screen.
        finish();
    }

    @Override
    public void showErrorView(String errorMsg) {
        Toast.makeText(BaseApplication.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on the unbound button.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 定时器标签倒计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button locked for the whole countdown. Integer
            // division floors the seconds, so 59 800 ms left shows 59.
            btnCode.setEnabled(false);
            btnCode.setText((millisUntilFinished / 1000) + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        }
    }

    /**
     * Null until the first code request, which is why onDestroy checks it.
     */
    private TimeCount timer;
}
