/*
 * Hosts a web questionnaire and decides where the user goes after submitting it. initViews reads
 * Url, Title, orderId and needToPay from the intent. It then configures the WebView with
 * JavaScript, DOM storage and geolocation, registers a bridge named sych and loads the page. When
 * the page calls sych.formComplete, startActivity opens either the payment screen or the order
 * detail for orderId and then finishes this screen. The title-bar back button and the system back
 * button both show a tips dialog with leaveTips, and a configurable string may replace that text.
 */
package com.eldaza.sychandroidapp.module.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.order.OrderDetailActivity;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.eldaza.sychandroidapp.utils.ClientDialogUtils;
import com.eldaza.sychandroidapp.utils.DefineStringHelper;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class QuestionnaireWebViewActivity extends BaseActivity {

    private String mUrl = "";
    WebView  mContentWv;
    private String mTitle = "";
    private String orderId = "";
    //是否需要付款
    private boolean needToPay = false;

    CommonTitleView mCommonTitleView;

    /**
     * Default text for the leave warning. It is replaced by the KEY_SYCH_REG_QFORM_MSG string when
     * that lookup returns a non-empty value.
     */
    private String leaveTips = "想要完成号源的预约,请填写完成并点击提交!";

    @Override
    public int getContentViewId() {
        return R.layout.activity_un_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Missing extras replace the empty-string defaults of mUrl, mTitle and orderId with null;
        // needToPay falls back to false.
        mUrl = getIntent().getStringExtra("Url");
        mTitle = getIntent().getStringExtra("Title");
        orderId = getIntent().getStringExtra("orderId");
        needToPay = getIntent().getBooleanExtra("needToPay",false);
        mCommonTitleView.setBackListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mContentWv.getSettings().setDomStorageEnabled(true);
        mContentWv.getSettings().setJavaScriptEnabled(true);
        mContentWv.getSettings().setSupportZoom(true);
        mContentWv.getSettings().setAllowContentAccess(true);
        mContentWv.getSettings().setAppCacheEnabled(true);
        mContentWv.getSettings().setDefaultTextEncodingName("utf-8");
        mContentWv.getSettings().setBlockNetworkImage(false);
        //适配js方法
        mContentWv.addJavascriptInterface(new UniJavascriptInterface(), "sych");
        mContentWv.getSettings().setSupportMultipleWindows(true);
        mContentWv.getSettings().setTextZoom(100);
        mContentWv.getSettings().setUseWideViewPort(true);
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mContentWv.getSettings().setLoadWithOverviewMode(true);
        mContentWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //启用地理定位
        mContentWv.getSettings().setGeolocationEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        mContentWv.setWebViewClient(new WebViewClient());
        mContentWv.setWebChromeClient(new MyWebChromeClient());
        mContentWv.loadUrl(mUrl);
        mCommonTitleView.setTitle(mTitle);
        // The lookup is asynchronous, so until it answers, back presses show the default
        // leaveTips. An empty value, or an error, keeps the default text.
        DefineStringHelper.getInstance().loadDefineString(this, DefineStringHelper.Keys.KEY_SYCH_REG_QFORM_MSG, new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean found, String value) {
                if(!TextUtils.isEmpty(value)){
                    leaveTips = value;
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page's own title replaces the Title extra once the document reports one.
            if (webView != null && mCommonTitleView != null) {
                Log.i("onReceivedTitle",title);
                mCommonTitleView.setTitle(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Grants location access to every requesting origin without a prompt. The false flag
            // means the grant is not kept for later requests.
            callback.invoke(origin, true, false);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Bridge object whose formComplete ignores its msg argument and routes using the fields read
     * from the intent.
     */
    public final class UniJavascriptInterface {
        @JavascriptInterface
        public void formComplete(String msg){
            startActivity(orderId,needToPay);
        }
    }

    /**
     * If needToPay is true the user goes to SelectPayActivity, otherwise to OrderDetailActivity.
     * Both receive orderId, and this screen finishes so that back does not return to the form.
     */
    private void startActivity(String orderId,  boolean needToPay) {
        if(needToPay){
            Intent intent = new Intent(this, SelectPayActivity.class);
            intent.putExtra("orderId",orderId);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderId",orderId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity(){
        ClientDialogUtils.showTipsDialog(this, leaveTips, "继续填写");
    }
}
