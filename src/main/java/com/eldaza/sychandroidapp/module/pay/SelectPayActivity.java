/*
 * Lets the user choose WeChat Pay or Alipay for an order and start the payment. initViews reads
 * the order id, shows the amount from Constants, creates one presenter per method and sets the
 * click handlers. The two rows set payType and swap the checked images, and the pay button hands
 * the order to the presenter that matches payType. The view callbacks from both presenters are
 * empty.
 */
package com.eldaza.sychandroidapp.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.common.Constants;

public class SelectPayActivity extends BaseActivity implements WeiXinPayView, AliPayView {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.cb_pay_wx)
    ImageView mCbPayWx;
    @BindView(R.id.cb_pay_ali)
    ImageView mCbPayAli;
    @BindView(R.id.wx_lin)
    LinearLayout mWxLin;
    @BindView(R.id.ali_lin)
    LinearLayout mAliLin;
    @BindView(R.id.btn_go_pay)
    Button btnGoPay;

    //1：wx支付，2：支付宝支付
    private int payType = 1;
    /**
     * Read from the "orderId" extra; it stays null when the activity was started without that
     * extra.
     */
    private String orderId;
    /**
     * Both presenters are created in initViews with this activity as their view.
     */
    private WeiXinPayPresenter mWeiXinPayPresenter;
    private AliPayPresenter mAliPayPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_pay;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading(String message) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // The amount comes from the shared Constants value, not from the intent.
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            mTvPrice.setText(Constants.orderAmount);
        }
        mWeiXinPayPresenter = new WeiXinPayPresenter(this);
        mAliPayPresenter = new AliPayPresenter(this);
        mWxLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat Pay is selected by default (payType 1), and each row sets its own type
                // and swaps the two checked images.
                payType = 1;
                mCbPayWx.setBackgroundResource(R.drawable.deposit_btn_checked);
                mCbPayAli.setBackgroundResource(R.drawable.deposit_btn_unchecked);
            }
        });

        mAliLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                mCbPayAli.setBackgroundResource(R.drawable.deposit_btn_checked);
                mCbPayWx.setBackgroundResource(R.drawable.deposit_btn_unchecked);
            }
        });

        btnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == 1) {
                    if (mWeiXinPayPresenter != null) {
                        // Only the WeChat path stores the order id in Constants.payOrderId before
                        // the request; the Alipay path carries the order id through its own
                        // listener.
                        Constants.payOrderId = orderId;
                        mWeiXinPayPresenter.payInfo(orderId, SelectPayActivity.this);
                    }
                } else if (payType == 2) {
                    // Any payType other than 1 or 2 makes the button do nothing.
                    mAliPayPresenter.payInfo(orderId, SelectPayActivity.this);
                }
            }
        });
    }

    @Override
    public void onPayResult(WeiXinPayBean payBean) {

    }

    /**
     * One method satisfies both view interfaces, since they declare the same signature.
     */
    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void onPayResult(AliPayBean payBean) {

    }
}
