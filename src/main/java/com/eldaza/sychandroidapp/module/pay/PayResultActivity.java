/*
 * Shows the outcome of a payment and offers next steps. onCreate reads payResult and payOrderId
 * from the launching intent, then initView sets the image, text and button visibility from the
 * result. The buttons go to the order details, back to pay selection for a retry, or to the main
 * screen, and each closes this screen. The AliPayView callbacks have empty bodies here.
 */
package com.eldaza.sychandroidapp.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.order.OrderDetailActivity;

public class PayResultActivity extends BaseActivity implements AliPayView {


    @BindView(R.id.imv_pay_result_img)
    ImageView imv_pay_result_img;
    @BindView(R.id.tv_pay_result_desc)
    TextView tv_pay_result_desc;
    @BindView(R.id.ll_pay_result_operation)
    LinearLayout ll_pay_result_operation;
    @BindView(R.id.btn_pay_result_order_info)
    TextView btn_pay_result_order_info;
    @BindView(R.id.btn_pay_result_pay)
    TextView btn_pay_result_pay;
    @BindView(R.id.btn_pay_result_home)
    TextView btn_pay_result_home;

    /**
     * Defaults to 0 when the intent carries no extra, so a missing result shows the failure
     * layout.
     */
    private int payResult=0; //0 失败 1成功
    private Context mContext;
    /**
     * Passed on to the order detail and retry screens; null if the launching intent had no
     * payOrderId extra.
     */
    private String payOrderId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        // These keys match the extras AliPayPresenter's payment listener puts on the intent.
        payResult = getIntent().getIntExtra("payResult",0);
        payOrderId = getIntent().getStringExtra("payOrderId");
        // initView must run after payResult is read, since it branches on that value.
        initView();

    }


    private void initView(){
        // Only the value 1 counts as success; success hides the retry button and shows home, while
        // any other value shows retry and hides home.
        if(payResult==1) {
            imv_pay_result_img.setBackgroundResource(R.drawable.pay_succeed);
            tv_pay_result_desc.setVisibility(View.GONE);
            ll_pay_result_operation.setVisibility(View.VISIBLE);
            btn_pay_result_order_info.setVisibility(View.VISIBLE);
            btn_pay_result_pay.setVisibility(View.GONE);
            btn_pay_result_home.setVisibility(View.VISIBLE);
        }else {
            // The failure branch makes the image and description visible explicitly before setting
            // the failure image and text.
            imv_pay_result_img.setVisibility(View.VISIBLE);
            tv_pay_result_desc.setVisibility(View.VISIBLE);
            imv_pay_result_img.setBackgroundResource(R.drawable.pay_failure);
            tv_pay_result_desc.setText("支付失败");
            ll_pay_result_operation.setVisibility(View.VISIBLE);
            btn_pay_result_order_info.setVisibility(View.VISIBLE);
            btn_pay_result_pay.setVisibility(View.VISIBLE);
            btn_pay_result_home.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartLoading(String message) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void onPayResult(AliPayBean payBean) {

    }

    @Override
    public void showErrorView(String msg) {

    }

    @OnClick({R.id.btn_pay_result_order_info,
            R.id.btn_pay_result_pay,
            R.id.btn_pay_result_home
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_result_order_info: //查看订单
                openOrderInfo();
                break;
            case R.id.btn_pay_result_pay: //重试支付
                // The retry passes the order id back under "orderId", the key SelectPayActivity
                // reads in initViews, and closes this screen.
                Intent intent = new Intent(PayResultActivity.this, SelectPayActivity.class);
                intent.putExtra("orderId", payOrderId);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_pay_result_home: //返回首页
                Intent home = new Intent(PayResultActivity.this, MainActivity.class);
                startActivity(home);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void openOrderInfo() {
        // mContext is this activity, assigned in onCreate, so it is set before any click can
        // arrive.
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("orderId",payOrderId);
        mContext.startActivity(intent);
        finish();
    }


}
