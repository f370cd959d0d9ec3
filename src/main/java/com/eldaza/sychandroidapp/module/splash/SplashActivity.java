/*
 * Launch screen that waits one second and then either opens MainActivity or, on first run, shows
 * an agreement dialog with an embedded web page. A persisted boolean flag decides between the two,
 * and it is set only when the user accepts; declining exits the app. A main-thread Handler carries
 * the delay and is cleared in onDestroy, so the posted check cannot run after the activity is
 * gone. Link taps inside the agreement page are sent to a separate web view activity instead of
 * navigating in place.
 */
package com.eldaza.sychandroidapp.module.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldaza.android.library.storage.CommonSharePreference;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.utils.ActivityJumpUtils;
import com.eldaza.sychandroidapp.utils.CustomDialog;
import com.eldaza.sychandroidapp.utils.FinishActivityManager;

/**
 * splash页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Bound to the main looper so the delayed runnable runs on the UI thread, where starting
     * activities and showing dialogs is allowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on first need and reset to null once the user accepts.
     */
    private CustomDialog mCustomLabelDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the activity is launched into a task that already has other activities, for
            // example from the launcher while the app is running, it closes itself and the
            // existing task shows instead. Any exception from the check is ignored, and the normal
            // flow continues.
            if (!isTaskRoot()) {
                finish();
                return;
            }
        } catch (Exception exception) {
        }
        initData();
    }

    private void initData() {
        // Posted with a 1000 ms delay; onDestroy removes it if the activity dies first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to false, so a fresh install or cleared storage always takes
                // the dialog path.
                if (CommonSharePreference.get("first_open_guidance", false)) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } else {
                    showAgreementDialog();
                }
            }
        }, 1000);
    }

    private void showAgreementDialog() {
        if (mCustomLabelDialog == null) {
            // The indices 0, 1 and 2 passed to getViews() below line up with the order of the
            // three ids in this array.
            mCustomLabelDialog = new CustomDialog(SplashActivity.this,
                    R.layout.layout_agreement_dialog_view,
                    new int[]{R.id.web_agreement, R.id.tv_not_accept, R.id.tv_sure},
                    0,
                    false, false, false,
                    Gravity.CENTER);
        }
        if (mCustomLabelDialog != null) {
            // The isShowing guard avoids a second show call on a dialog already on screen.
            if (!mCustomLabelDialog.isShowing()) {
                mCustomLabelDialog.show();
            }
        }
        TextView authorityNot = (TextView) mCustomLabelDialog.getViews().get(1).findViewById(R.id.tv_not_accept);
        authorityNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves the flag unset, so the dialog appears again on the next launch.
                FinishActivityManager.getManager().exitApp();
            }
        });
        TextView authoritySure = (TextView) mCustomLabelDialog.getViews().get(2).findViewById(R.id.tv_sure);
        authoritySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomLabelDialog != null) {
                    mCustomLabelDialog.dismiss();
                }
                if (mCustomLabelDialog != null) {
                    // Clearing the reference means a later call to showAgreementDialog would build
                    // a new dialog.
                    mCustomLabelDialog = null;
                }
                // Persisting true before leaving makes the next launch go straight to MainActivity
                // through the check in initData.
                CommonSharePreference.set("first_open_guidance", true);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
        if (mCustomLabelDialog != null) {
            WebView homeWebView = (WebView) mCustomLabelDialog.getViews().get(0).findViewById(R.id.web_agreement);
            WebSettings settings = homeWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setBlockNetworkImage(false);
            settings.setSupportMultipleWindows(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDatabaseEnabled(true);
            // Points the geolocation database at a private app directory named database, which
            // getDir creates if it is absent.
            String cacheDatabasePath = getApplicationContext()
                    .getDir("database", Context.MODE_PRIVATE)
                    .getPath();
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(cacheDatabasePath);
            settings.setDomStorageEnabled(true);

            // Link handling goes through HomeWebViewClient, while the chrome client is the default
            // one.
            homeWebView.setWebViewClient(new HomeWebViewClient());
            homeWebView.setWebChromeClient(new WebChromeClient());
            // loadUrl itself does not pass through shouldOverrideUrlLoading, so this page loads
            // inside the dialog while later navigations are redirected.
            homeWebView.loadUrl("https://agreement.example/agreement/index.php?id=38");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending one-second runnable so it cannot start an activity or show the dialog
        // on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    class HomeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                ActivityJumpUtils.openWebViewActivity(SplashActivity.this, url, "协议");
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    }
}
