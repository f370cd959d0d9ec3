/*
 * Shows one web page whose address and heading arrive as the "Url" and "Title" intent extras.
 * initViews reads the extras, configures the WebView, exposes a JavaScript bridge named "sych",
 * loads the page and sets the title bar text. The configuration turns off the HTTP cache, enables
 * JavaScript and DOM storage, uses a wide viewport with overview mode, and pins text zoom at 100
 * percent. The view fields are filled by WebViewActivity_ViewBinding, so they must be bound before
 * initViews touches them. MyWebChromeClient grants location requests from the page without asking
 * the user.
 */
package com.eldaza.sychandroidapp.module.agreement;

import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class WebViewActivity extends BaseActivity {
    CommonTitleView mCommonTitleView;
    WebView mContentWv;
    /**
     * Both are overwritten from the intent in initViews; getStringExtra yields null when an extra
     * is absent.
     */
    private String mUrl = "";
    private String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        mUrl = getIntent().getStringExtra("Url");
        mTitle = getIntent().getStringExtra("Title");
        // LOAD_NO_CACHE sends every load to the network rather than using a cached copy.
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mContentWv.getSettings().setDomStorageEnabled(true);
        mContentWv.getSettings().setJavaScriptEnabled(true);
        mContentWv.getSettings().setSupportZoom(true);
        mContentWv.getSettings().setAllowContentAccess(true);
        mContentWv.getSettings().setAppCacheEnabled(true);
        mContentWv.getSettings().setDefaultTextEncodingName("utf-8");
        mContentWv.getSettings().setBlockNetworkImage(false);
        // Page scripts reach the bridge object as window.sych; only its methods marked
        // @JavascriptInterface are visible to them.
        mContentWv.addJavascriptInterface(new UniJavascriptInterface(),"sych");
        mContentWv.getSettings().setSupportMultipleWindows(true);
        mContentWv.getSettings().setTextZoom(100);
        mContentWv.getSettings().setUseWideViewPort(true);
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mContentWv.getSettings().setLoadWithOverviewMode(true);
        mContentWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mContentWv.getSettings().setGeolocationEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mContentWv.setWebViewClient(new WebViewClient());
        mContentWv.setWebChromeClient(new MyWebChromeClient());
        mContentWv.loadUrl(mUrl);
        mCommonTitleView.setTitle(mTitle);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_un_web_view;
    }


    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location access to the origin for this request only; the false third argument
            // keeps the grant from being remembered, so the next request reaches this callback
            // again.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    /**
     * Bridge object registered under the name "sych", whose formComplete method page JavaScript
     * can call.
     */
    public final class UniJavascriptInterface {

        @JavascriptInterface
        public void formComplete(String data) {

        }
    }
}
