/*
 * Hosts the app's main screen, a pager holding three tab fragments with custom tab views, and
 * drives the in-app update flow. At startup it loads agreements into shared preferences and sends
 * the installed version code to the update check. When the server reports a higher version it
 * shows an optional or forced update dialog. Accepting leads through the storage permission check
 * to a download behind a progress dialog, a write to disk and the system installer.
 * checkAndroidUpdateResult and mAlertDialog are shared by those steps, so the check result must
 * arrive before any download code runs. It also listens on EventBus for server errors and shows a
 * logout dialog on a session exception.
 */
package com.eldaza.sychandroidapp.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldaza.android.library.retrofit.ServerExceptionResponse;
import com.eldaza.android.library.retrofit.bean.ServerCode;
import com.eldaza.android.library.util.PathUtils;
import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.agreement.entity.AgreementsResult;
import com.eldaza.sychandroidapp.module.agreement.presenter.AgreementsPresenter;
import com.eldaza.sychandroidapp.module.agreement.view.AgreementsView;
import com.eldaza.sychandroidapp.module.main.adapter.MainPagerAdapter;
import com.eldaza.sychandroidapp.module.medical.MedicalFragment;
import com.eldaza.sychandroidapp.module.mine.MeFragment;
import com.eldaza.sychandroidapp.module.user.entity.CheckAndroidUpdateResult;
import com.eldaza.sychandroidapp.network.ErrorBundle;
import com.eldaza.sychandroidapp.presenter.CheckUpdatePresenter;
import com.eldaza.sychandroidapp.presenter.DownloadPresenter;
import com.eldaza.sychandroidapp.utils.AppInfoUtil;
import com.eldaza.sychandroidapp.utils.FileUtils;
import com.eldaza.sychandroidapp.utils.FinishActivityManager;
import com.eldaza.sychandroidapp.utils.MDDialogHelper;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.ThreadManager;
import com.eldaza.sychandroidapp.view.CheckUpdateView;
import com.eldaza.sychandroidapp.view.DownloadView;
import com.eldaza.sychandroidapp.widget.RedAlertDialog;
import com.eldaza.sychandroidapp.widget.ViewPagerSlide;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements CheckUpdateView, DownloadView, EasyPermissions.PermissionCallbacks, AgreementsView {


    /**
     * Bound to the main looper, so the delayed finish posted after launching the installer runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.tabLayout)
    TabLayout         tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerSlide    viewPager;
    private MainPagerAdapter pagerAdapter;
    private MeFragment       meFragment;
    private MedicalFragment  medicalFragment;
    private IndexFragment    indexFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    private CheckUpdatePresenter     checkUpdatePresenter;
    private DownloadPresenter        downloadPresenter;
    /**
     * Set only by onCheckAndroidUpdate. updateApp, alertUpdate and onDownload read its fields, so
     * they depend on a check having returned first.
     */
    private CheckAndroidUpdateResult checkAndroidUpdateResult;
    /**
     * Progress dialog created in updateApp and null until the first download starts. onError,
     * resterAlert and onDownload all check or dismiss it.
     */
    private ProgressDialog mAlertDialog;
    /**
     * Checked together by hasPermissions, so the update proceeds only when both are granted.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

private AgreementsPresenter agreementsPresenter;
    @Override public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override public void initBeforViews() {
        super.initBeforViews();
    }

    /**
     * The pager must be set up before the tabs, because initTabLayout reads pagerAdapter and
     * builds its tabs from the pager's adapter. The EventBus registration here is paired with the
     * unregister in onDestroy.
     */
    @Override public void initViews() {
        super.initViews();
        initViewPager();
        initTabLayout();
        EventBus.getDefault()
                .register(this);
        checkUpdatePresenter = new CheckUpdatePresenter(this);
agreementsPresenter = new AgreementsPresenter(this);
        // The agreement list comes back in onGetAgreenments.
        agreementsPresenter.agreements("1");
        checkNewVersion();
    }

    /**
     * Tabs 0 to 2 are fetched directly, which assumes the adapter holds exactly the three
     * fragments added in initViewPager. With fewer pages, getTabAt would return null.
     */
    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0)
                .setCustomView(pagerAdapter.getTabView(0, tabLayout));
        tabLayout.getTabAt(1)
                .setCustomView(pagerAdapter.getTabView(1, tabLayout));
        tabLayout.getTabAt(2)
                .setCustomView(pagerAdapter.getTabView(2, tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selection recolours the title and swaps the icon by tab position, so iconSelected
            // and iconNormals need one entry per tab.
            @Override public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()
                        .findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.colorAccent));
                ((ImageView) tab.getCustomView()
                        .findViewById(R.id.iv_icon)).setImageResource(pagerAdapter.iconSelected[tab.getPosition()]);
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()
                        .findViewById(R.id.tv_title)).setTextColor(getResources().getColor(android.R.color.black));
                ((ImageView) tab.getCustomView()
                        .findViewById(R.id.iv_icon)).setImageResource(pagerAdapter.iconNormals[tab.getPosition()]);
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewPager() {
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        indexFragment = IndexFragment.newInstance();
        pagerAdapter.addFragment(indexFragment);
        medicalFragment = MedicalFragment.newInstance();
        pagerAdapter.addFragment(medicalFragment);
        meFragment = MeFragment.newInstance();
        pagerAdapter.addFragment(meFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setSlide(false);
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Errors are turned into the retry prompt only while the download progress dialog is showing.
     * Errors at any other time produce nothing here.
     */
    @Override public void onError(ErrorBundle errorBundle) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            resterAlert(errorBundle.msg);
        }
    }

    @Override public void onStartLoading(String msg) {

    }

    @Override public void onStopLoading() {

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Re-runs the full check rather than going straight to updateApp. If only part of the set
        // was granted, the missing permission is requested again.
        requestPermissions();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // After a permanent denial the user is sent to app settings. The return is handled in
            // onActivityResult under DEFAULT_SETTINGS_REQ_CODE.
            new AppSettingsDialog.Builder(this).build()
                    .show();
        }
    }


    @Override
    public void onBackPressed() {
        // Double-press to exit. Suppose a press at t=10000 sets exitTime to 10000. A second press
        // at 11500 gives a gap of 1500, which is not over 2000, so the app exits. A press at 13000
        // gives a gap of 3000, which shows the toast again and resets exitTime.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();

        } else {
            finish();
            BaseApplication.removeAllActivity();
        }
    }

    /**
     * Public so other code can switch pages by index, from 0 to 2.
     */
    public void tabCard(int position) {
        viewPager.setCurrentItem(position);
    }


    /**
     * Each agreement is stored under keys built from its id, so id 3 gives "name_3" and "url_3".
     * When ids repeat, the later entry overwrites the earlier one.
     */
    @Override public void onGetAgreenments(List<AgreementsResult> agreementsResults) {
        for (AgreementsResult agreementsResult : agreementsResults) {
            SharedPrefUtils.setParam("name_" + agreementsResult.id, agreementsResult.name);
            SharedPrefUtils.setParam("url_" + agreementsResult.id, agreementsResult.url);
        }
    }


    @Override public void showErrorView(String errorMsg) {
        Toast.makeText(BaseApplication.getContext(), errorMsg, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Runs on the main thread, so it may show dialogs. Success codes return at once, and any code
     * other than the session exception falls through the switch with no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerExceptionResponse(ServerExceptionResponse exceptionResponse) {
        int errorCode = exceptionResponse.code;
        if (errorCode == ServerCode.CODE_SUCCESS) return;
        try {
            switch (errorCode) {
                case ServerCode.CODE_SESSION_EXCEPTION: {
                    // An empty stored user id, which is the default, means no one is logged in, so
                    // no logout dialog appears.
                    String userId = (String) SharedPrefUtils.getParam("userid", "");
                    if (!TextUtils.isEmpty(userId)) {
                        FinishActivityManager.getManager()
                                .RetainActivity(MainActivity.class);
                        MDDialogHelper.showLogoutDialog(this);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the update button, the retry button and the grant callback. It starts the
     * download only when both permissions are held, and otherwise requests them with request code
     * 0.
     */
    private void requestPermissions() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已有权限，开始更新
            updateApp();
        } else {
            // 没有权限，现在去申请
            /**
             *@param host Context对象
             *@param rationale  权限弹窗上的提示语
             *@param requestCode 请求权限的唯一标识码
             *@param perms 一系列权限
             */
            EasyPermissions.requestPermissions(this, "应用必须获得相应权限才能正常使用", 0, perms);
        }
    }

    /**
     * Makes sure the APK directory exists, then builds a name from versionName, versionCode and
     * the current milliseconds. For example, "1.2.0", 12 and millis t give
     * "app-release-v1.2.0-12-t.apk". An existing file at that path is installed directly.
     * Otherwise a non-cancelable, indeterminate dialog is shown while the download runs.
     */
    private void updateApp() {
        File apkPath = PathUtils.getInstance().getApkPath();
        if (!apkPath.exists()) {
            apkPath.mkdirs();
        }
        String fileName = "app-release-v" + checkAndroidUpdateResult.versionName + "-" + checkAndroidUpdateResult.versionCode + "-" + System.currentTimeMillis() + ".apk";
        final File file = new File(apkPath + File.separator + fileName);
        if (file.exists()) {
            // 存在
            install(file);
        } else {
            // 不存在
            mAlertDialog = new ProgressDialog(this);
            mAlertDialog.setTitle("");
            mAlertDialog.setMessage("正在下载最新版本,请稍后");
            mAlertDialog.setCancelable(false);
            mAlertDialog.setIndeterminate(true);
            mAlertDialog.show();
            // A new presenter is made for each attempt. Its result arrives in onDownload, and
            // failures arrive in onError.
            downloadPresenter = new DownloadPresenter(this);
            downloadPresenter.downloadFile(checkAndroidUpdateResult.downUrl);
        }

    }

    /**
     * Returning from the settings screen restarts from checkNewVersion, so the server is queried
     * again before any download.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //AppSettingsDialog 回调
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, perms)) {
                checkNewVersion();
            } else {
                Toast.makeText(this, "权限申请失败!", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Sends the installed version code as a string. The reply arrives in onCheckAndroidUpdate.
     */
    private void checkNewVersion() {
        int versionCode = AppInfoUtil.getAppVersionCode(MainActivity.this);
        checkUpdatePresenter.checkAndroidUpdate(String.valueOf(versionCode), "sych");
    }

    /**
     * The result is stored before the comparison so later steps can read it. A dialog appears only
     * when the server code is strictly greater: installed 12 with server 13 offers the update,
     * while server 12 does nothing.
     */
    @Override public void onCheckAndroidUpdate(int code, String msg, CheckAndroidUpdateResult checkAndroidUpdateResult) {
        this.checkAndroidUpdateResult = checkAndroidUpdateResult;
        if (this.checkAndroidUpdateResult.versionCode > AppInfoUtil.getAppVersionCode(this)) {
            loadOnlineData(checkAndroidUpdateResult);
        }
    }

    /**
     * desc:用于将在线数据返回到界面中，显示结果
     */
    private void loadOnlineData(CheckAndroidUpdateResult checkAndroidUpdateResult) {
        // A result of 1 gives an optional update and 2 a forced one. A result of 0, or any other
        // value, shows nothing.
        switch (checkAndroidUpdateResult.result) {
            case 0:
                break;
            case 1:
                //1.有更新，不强制更新
                alertUpdate(false);
                break;
            case 2:
                //2.有更新且强制更新
                alertUpdate(true);
                break;
        }
    }

    /**
     * Both variants start the permission check from "更新". The forced variant offers no negative
     * button, so updating is the only choice it shows.
     */
    private void alertUpdate(boolean mustUpdate) {
        if (mustUpdate) {
            new RedAlertDialog(this).builder()
                    .setTitle("发现更新")
                    .setMsg("新版本:" + checkAndroidUpdateResult.versionName + "\n" + "版本内容:" + "\n" + checkAndroidUpdateResult.updateLog + "\n")
                    .setPositiveButton("更新", new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            requestPermissions();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            new RedAlertDialog(this).builder()
                    .setTitle("发现更新")
                    .setMsg("新版本:" + checkAndroidUpdateResult.versionName + "\n" + "版本内容:" + "\n" + checkAndroidUpdateResult.updateLog + "\n")
                    .setPositiveButton("更新", new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            requestPermissions();
                        }
                    })
                    .setNegativeButton("不更新", new View.OnClickListener() {
                        @Override public void onClick(View v) {

                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Retry prompt for a failed download, with msg appended below the fixed text. Both buttons
     * dismiss the progress dialog. Confirming goes back through requestPermissions, so updateApp
     * builds a new dialog and a new presenter.
     */
    private void resterAlert(String msg) {
        new RedAlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("\n" + "文件下载失败，是否重试？" + "\n" + msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mAlertDialog.dismiss();
                        requestPermissions();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The body is written through a task handed to ThreadManager rather than inline. Completion is
     * posted through ThreadManager again before the dialog is touched or the installer started.
     * The file name gets a fresh timestamp here, separate from the one built in updateApp.
     */
    @Override public void onDownload(final ResponseBody responseBody) {
        ThreadManager.getManager()
                .post(2, new Runnable() {
                    @Override public void run() {
                        File apkPath = PathUtils.getInstance()
                                .getApkPath();
                        if (!apkPath.exists()) {
                            apkPath.mkdirs();
                        }
                        String fileName = "app-release-v" + checkAndroidUpdateResult.versionName + "-" + checkAndroidUpdateResult.versionCode + "-" + System.currentTimeMillis() + ".apk";
                        final File file = new File(apkPath + File.separator + fileName);
                        FileUtils.writeFile2Disk(responseBody, file, new FileUtils.DownloadListener() {
                            // Progress is not reported, so the dialog stays indeterminate for the
                            // whole download.
                            @Override public void onLoading(long current, long total) {
                            }

                            @Override public void onComplete(boolean success) {
                                if (success) {
                                    ThreadManager.getManager()
                                            .post(0, new Runnable() {
                                                @Override public void run() {
                                                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                                        mAlertDialog.dismiss();
                                                    }
                                                    //下载完成后直接安装
                                                    install(file);
                                                }
                                            });
                                } else {
                                    ThreadManager.getManager()
                                            .post(0, new Runnable() {
                                                @Override public void run() {
                                                    // A failed write shows the retry prompt with an
                                                    // empty detail message.
                                                    resterAlert("");
                                                }
                                            });
                                }
                            }
                        });
                    }
                });
    }


    /**
     * From Android N a content URI from FileProvider is used. Its authority, the package name plus
     * ".fileProvider", must match the authority declared for the provider. The read grant flag
     * lets the installer open the file. Older versions pass a file URI directly.
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileProvider", file);
            grantUriPermission(getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        if (null != mHandler) {
            // Closes this activity 500 ms after the installer is launched.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.finish();
                }
            }, 500);
        }
    }

    /**
     * Pairs with the register call in initViews, so events stop reaching a destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Gives the presenter-facing view interfaces access to this activity as their Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
