/*
 * Password reset screen that runs a three-step exchange through FindPwdPresenter: request an SMS
 * code, trade the phone and code for a reset token, then send the phone, token and encoded new
 * password. The presenter answers through the FindPwdView callbacks, and onGetResetpasswdToken
 * chains the second step into the third, so the reset request is only sent once a token arrives. A
 * 60-second CountDownTimer locks the code button between sends and is cancelled in onDestroy.
 * FindPwdActivity_ViewBinding assigns the views and routes clicks to onViewClicked.
 */
package com.eldaza.sychandroidapp.module.user;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.user.entity.RestPasswdTokenResult;
import com.eldaza.sychandroidapp.module.user.presenter.FindPwdPresenter;
import com.eldaza.sychandroidapp.module.user.view.FindPwdView;
import com.eldaza.android.library.ciphering.Crypt;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

/**
 * 忘记密码页
 */
public class FindPwdActivity extends BaseActivity implements FindPwdView {
    /**
     * Package-private view fields that FindPwdActivity_ViewBinding assigns and that its unbind
     * sets back to null.
     */
    EditText etPhone;
    View viewPhone;
    Button btnCode;
    View viewCodeVertical;
    EditText etCode;
    RelativeLayout rlCode;
    View viewCode;
    EditText etPwd;
    View viewPwd;
    EditText etPwdAgain;
    View viewPwdAgain;
    Button btnRegister;

    /**
     * Shown and hidden by onStartLoading and onStopLoading, both of which null-check it.
     */
    private LoadingProgressDialog dialog;

    private FindPwdPresenter findPwdPresenter;

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        findPwdPresenter = new FindPwdPresenter(this);
        dialog = LoadingProgressDialog.getInstance().create(FindPwdActivity.this);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Click target for btn_code, btn_register and iv_back, wired by the view binding; any other id
     * falls through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code:
                getSmToken();
                break;
            case R.id.btn_register:
                findPwd();
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void findPwd() {
        String phone = etPhone.getText().toString();
        // A phone is accepted only when it is exactly 11 characters long.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(BaseApplication.getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        String sm = etCode.getText().toString();
        // The SMS code must be exactly 6 characters.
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

        // Compares the raw text, so spaces count; for example "abc" and "abc " are rejected as
        // different.
        if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
            Toast.makeText(BaseApplication.getContext(), "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the first step is sent here; the password is read again and sent in
        // onGetResetpasswdToken once the token comes back.
        findPwdPresenter.getResetpasswdToken(phone, sm);
    }

    /**
     * 获取短信验证码
     */
    private void getSmToken() {
        String phone = etPhone.getText().toString();
        // An empty field has length 0 and fails this same check, so no separate isEmpty test is
        // needed.
        if (phone.length() != 11) {
            Toast.makeText(BaseApplication.getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        findPwdPresenter.getResetpasswdSmToken(phone);

        // Cancelling any running countdown first keeps two timers from updating the button at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        // Runs 60,000 ms in total with 1,000 ms ticks. The countdown starts as soon as the request
        // is issued, without waiting for the presenter's answer.
        timer = new TimeCount(1000 * 60, 1000);
        timer.start();
    }

    @Override
    public void onStartLoading(String msg) {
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
    public void onGetResetpasswdSmToken(String msg) {
        // Shows whatever message the presenter passes; the countdown keeps running either way.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetResetpasswdToken(RestPasswdTokenResult restPasswdTokenResult) {
        // The phone and password are read again from the fields at this point, so any edits made
        // while the token request was in flight are what get sent.
        String phone = etPhone.getText().toString();
        // The new password is XXTEA-encoded with Constants.CRYPT_KEY before it reaches the
        // presenter, while the phone and token go as plain strings.
        String pwd = Crypt.xxteaEncode(etPwd.getText().toString(), Constants.CRYPT_KEY);
        findPwdPresenter.resetPassword(phone, restPasswdTokenResult.token, pwd);
    }

    @Override
    public void onResetPassword(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        // On success the screen closes, returning to whatever activity launched it.
        finish();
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from touching btnCode after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_find_pwd;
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
            // The button is disabled on each tick and re-enabled only in onFinish.
            btnCode.setEnabled(false);
            // Integer division truncates; for example, 59,999 ms left shows 59.
            btnCode.setText((millisUntilFinished / 1000) + "秒后重新发送");

        }

        @Override
        public void onFinish() {
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        }
    }

    /**
     * The current countdown, or null before the first code request; each new request replaces it.
     */
    private TimeCount timer;
}
