/*
 * Receives the result of a payment made through the payment SDK and shows a success or failure
 * screen with follow-up actions. onCreate and onNewIntent both hand the intent to
 * IWXAPI.handleIntent, which calls back onResp with the result. onResp closes SelectPayActivity
 * and, for a pay response, switches the result image, text and buttons. The order id is copied
 * from the shared Constants.payOrderId at creation. onClick passes it on when the user retries
 * payment or opens the order details.
 */
package com.eldaza.sychandroidapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.order.OrderDetailActivity;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.eldaza.sychandroidapp.utils.FinishActivityManager;
import com.alrevik.sy.payLib.param.PayParams;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;
	ImageView imv_pay_result_img;
	TextView tv_pay_result_desc;
	LinearLayout ll_pay_result_operation;
	TextView btn_pay_result_order_info;
	TextView btn_pay_result_pay;

	TextView btn_pay_result_home;
	private int payResult=0;
	private String payOrderId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
		ButterKnife.bind(this);
		Log.i(TAG,PayParams.APP_ID);
    	// The API object must exist before handleIntent and is reused by onNewIntent, so it is
    	// created once here with the app id from PayParams.
    	api = WXAPIFactory.createWXAPI(this, PayParams.APP_ID);
		api.handleIntent(getIntent(), this);

        // Read from a shared static value rather than from the intent, so it holds whatever order
        // id is stored there when this activity is created.
        payOrderId = Constants.payOrderId;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest delivery when the running activity
		// is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.d(TAG, "onPayFinish, errMsg = " + resp.errStr);
		//微信异步返回0：成功，其他：失败
        FinishActivityManager.getManager().finishActivity(SelectPayActivity.class);
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			// An error code of 0 means success; any other code takes the failure branch. Success
			// hides the retry button and shows home, failure does the reverse, and order info
			// shows in both.
			if (resp.errCode == 0) {
				imv_pay_result_img.setBackgroundResource(R.drawable.pay_succeed);
				tv_pay_result_desc.setVisibility(View.GONE);
                ll_pay_result_operation.setVisibility(View.VISIBLE);
                btn_pay_result_order_info.setVisibility(View.VISIBLE);
                btn_pay_result_pay.setVisibility(View.GONE);
                btn_pay_result_home.setVisibility(View.VISIBLE);
			} else {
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
	}

    public void onClick(View view) {
        // Each action starts the next screen and then finishes this one, so the result screen does
        // not stay behind it.
        switch (view.getId()) {
            case R.id.btn_pay_result_home:
                startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.btn_pay_result_pay:
                // Retry reopens the pay selection, passing the same order id under the "orderId"
                // extra.
                Intent intent = new Intent(this, SelectPayActivity.class);
                intent.putExtra("orderId", payOrderId);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_pay_result_order_info:
                Intent orderInfoIntent = new Intent(this, OrderDetailActivity.class);
                orderInfoIntent.putExtra("orderId", payOrderId);
                startActivity(orderInfoIntent);
                finish();
                break;
        }
    }
}
