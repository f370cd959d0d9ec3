/*
 * Shows two buttons that let the user pay with Alipay or WeChat, using PayParams passed in the
 * fragment arguments. A tap records the channel in mPayChannel. requestPermission then either
 * starts payment through the presenter at once or asks for phone-state and storage permissions.
 * onRequestPermissionsResult resumes the payment only when every permission is granted. The
 * presenter is created and attached in onCreateView and reports Alipay outcomes back through
 * onAliPayResult.
 */
package com.alrevik.sy.payLib.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.alrevik.sy.payLib.R;
import com.alrevik.sy.payLib.alipay.PayResult;
import com.alrevik.sy.payLib.common.constant.PayChannel;
import com.alrevik.sy.payLib.param.PayParams;
import com.alrevik.sy.payLib.ui.presenter.APayPresenter;
import com.alrevik.sy.payLib.ui.presenter.PayPresenterImpl;
import com.alrevik.sy.payLib.ui.view.IPayView;

import java.io.Serializable;

/**
 * 支付选择器
 *      调用二选一，支付宝与微信
 */
public class PayFragment extends Fragment implements IPayView {

    private static final String TAG = "PayFragment";
    public static final String PAY_PARAMS = "PAY_PARAMS";
    // 权限请求Code
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private APayPresenter mPayPresenter;
    private Button mAliPayBtn;
    private Button mWxPayBtn;
    private int mPayChannel = PayChannel.NONE;
    private PayParams mPayParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null, so the fragment has to be created with an arguments
        // Bundle; when PAY_PARAMS is absent, mPayParams stays null and is passed on as null.
        Serializable serializable = getArguments().getSerializable(PAY_PARAMS);
        if (serializable != null) {
            mPayParams = (PayParams) serializable;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay, container, false);
        mAliPayBtn = (Button) rootView.findViewById(R.id.alipay);
        mWxPayBtn = (Button) rootView.findViewById(R.id.wxpay);
        // MVP start
        mPayPresenter = new PayPresenterImpl();
        // Attach comes before onCreate so the presenter already has its view when it initialises;
        // a new presenter is made each time the view is created.
        mPayPresenter.attach(this);
        mPayPresenter.onCreate(savedInstanceState);
        //MVP end

        // 点击监听
        mAliPayBtn.setOnClickListener(aliPayClickListener);
        mWxPayBtn.setOnClickListener(wxPayClickListener);
        return rootView;
    }

    private void requestPermission() {
        // Both permissions must already be granted to pay immediately; if either is missing, both
        // are requested together and the payment waits for the result callback.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            //The app has permissions.
            if (mPayPresenter != null)
                mPayPresenter.startPay(mPayChannel, mPayParams);
        } else {
            // Request necessary permissions required by the app.
            requestPermissions(
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array counts as a rejection, and no payment starts.
            if (grantResults.length == 0) {
                Toast.makeText(getActivity(), R.string.permission_rejected,
                        Toast.LENGTH_SHORT).show();
            } else {
                // One denial is enough to stop: a toast is shown and payment does not start; only
                // when the loop finds no denial does it fall through to startPay with the channel
                // saved at the tap.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(getActivity(), R.string.permission_rejected,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (mPayPresenter != null)
                    mPayPresenter.startPay(mPayChannel, mPayParams);
            }
        }
    }

    View.OnClickListener aliPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(getActivity(), "支付宝支付", Toast.LENGTH_SHORT).show();
            // Set before requestPermission so both the immediate path and the later permission
            // callback use the chosen channel; the WeChat listener follows the same order.
            mPayChannel = PayChannel.ALIPAY;
            requestPermission();
        }
    };

    View.OnClickListener wxPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(getActivity(), "微信支付", Toast.LENGTH_SHORT).show();
            mPayChannel = PayChannel.WXPAY;
            requestPermission();
        }
    };

    /**
     * Left empty, so loading start and stop show nothing on this screen.
     */
    @Override
    public void onStartLoading(String tag) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void onAliPayResult(PayResult payResult) {
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        Log.i(TAG, "View PayResult : " + payResult.toString());
        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
        if (TextUtils.equals(resultStatus, "9000")) {
            // TextUtils.equals treats a null status as not matching, so a null status falls to the
            // failure toast; both toasts append payResult's string form.
            Toast.makeText(getActivity(), getString(R.string.pay_success) + payResult, Toast.LENGTH_SHORT).show();
        } else {
            // 其他值判断为支付失败
            Toast.makeText(getActivity(), getString(R.string.pay_failed) + payResult, Toast.LENGTH_SHORT).show();
        }
    }

}
