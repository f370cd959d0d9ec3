package com.eldaza.sychandroidapp.module.news;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.common_title)
    CommonTitleView commonTitleView;
    private String url;
    private View mErrorView;
    boolean mIsErrorPage;

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        // The URL is read here, before initViews runs, because initViews needs it both to choose
        // the title bar state and to start the load.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        super.initViews();
        // The constant comes first in each equals call, so a missing "url" extra (null) takes the
        // else branch instead of throwing.
        if ("http://www.health-portal.example/Hospitals/Main/Description".equals(url)
                || "http://www.health-portal.example/Html/Hospitals/Doctors/Overview0.html".equals(url)) {
            commonTitleView.setVisibility(View.VISIBLE);
            commonTitleView.setTitle("示例健康中心");
        } else {
            commonTitleView.setVisibility(View.GONE);
        }
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
// 使用JavaScript
        settings.setJavaScriptEnabled(true);
        //不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        // The next line replaces this mode, so the mode in effect is LOAD_NO_CACHE.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
// 允许访问文件
        settings.setAllowFileAccess(true);
// 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
// 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
// 设置默认编码
        settings.setDefaultTextEncodingName("utf-8");
        // 开启混合模式
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

// 设置网页自适应屏幕大小
        settings.setUseWideViewPort(true);
// 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
// 支持缩放
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);
// 设置出现缩放工具
        settings.setBuiltInZoomControls(true);

        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        // This is the app-private "database" directory, which is handed to the geolocation
        // database path below.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        //启用地理定位
        settings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //解决当出现滚动条时，webview会占用空间

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_news_detail;
    }

    /**
     * This is a field initializer, so the client already exists when initViews attaches it.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The parameter webView shadows the field, so the history check and goBack use the
            // activity's field. With history the page steps back; without history the screen
            // closes.
            if (url.equals("bch://goback/")) {
                if (NewsDetailActivity.this.webView.canGoBack()) {
                    webView.stopLoading();
                    NewsDetailActivity.this.webView.goBack();
                    return true;
                }
                webView.stopLoading();
                finish();
                return true;
            } else if (url.equals("bch://gobackforparking/")) {
                finish();
                return true;
            }
            if (url.startsWith("alipays://"))
                return false;
            // Loading the link here and returning true keeps every other navigation inside this
            // WebView.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            super.onPageFinished(view, url);
            if (url.contains("www.health-portal.example")) {

            }
            // This sets the field's visibility, not the parameter's, and it runs after every
            // finished page.
            webView.setVisibility(View.VISIBLE);
        }

    };

    @Override
    public void onBackPressed() {
        // Only the two portal URLs step back through WebView history. Other pages close through
        // the default handling.
        if ("http://www.health-portal.example/Html/Hospitals/Doctors/Overview0.html".equals(url) || "http://www.health-portal.example/Hospitals/Main/Description".equals(url)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // For any URL other than the two portal pages this tap does nothing, because there is no
        // else branch.
        if ("http://www.health-portal.example/Html/Hospitals/Doctors/Overview0.html".equals(url) || "http://www.health-portal.example/Hospitals/Main/Description".equals(url)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    protected void showErrorPage() {
        // The parent must be a LinearLayout, otherwise this cast throws ClassCastException.
        LinearLayout webParentView = (LinearLayout) webView.getParent();

        initErrorPage();
        // Children are removed from the front until one is left, so only the last child stays. For
        // example, [header, web] becomes [web], and the error view then goes in front: [error,
        // web].
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        webParentView.addView(mErrorView, 0, params);
        mIsErrorPage = true;
    }

    protected void initErrorPage() {
        // The error view is inflated only once. Later calls reuse the same view and its listener.
        if (mErrorView == null) {
            mErrorView = View.inflate(NewsDetailActivity.this, R.layout.search_no_data_layout, null);
            TextView tv = mErrorView.findViewById(R.id.textview_notice);
            tv.setText("数据获取失败\n  请检查网络后再打开吧 ~~~");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "reload  url ::" + url);
                    // reload() repeats the WebView's current page, which can differ from the
                    // logged starting url.
                    webView.reload();
                }
            });
            // The root has no click action, so only the notice text triggers a reload.
            mErrorView.setOnClickListener(null);
        }
    }
}
