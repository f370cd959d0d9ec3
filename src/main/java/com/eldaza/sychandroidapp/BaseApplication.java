/*
 * Serves as the app's process-wide entry point: it installs multidex, sets up networking, threads,
 * logging, crash reporting, storage and toasts, and keeps a static list of activities that other
 * code registers. It also acts as the view for the update-check and download presenters. An update
 * result shows nothing, an optional dialog or a forced dialog on the most recently registered
 * activity, and accepting installs an APK already on disk or downloads it. The update result and
 * the progress dialog are shared fields, so a check result must arrive before any update, download
 * or retry step.
 */
package com.eldaza.sychandroidapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.eldaza.android.library.storage.ClientOtherSharePreference;
import com.eldaza.android.library.storage.CommonSharePreference;
import com.eldaza.android.library.util.NetworkUtils;
import com.eldaza.android.library.util.PathUtils;
import com.eldaza.android.library.util.ToastUtils;
import com.eldaza.sychandroidapp.module.user.entity.CheckAndroidUpdateResult;
import com.eldaza.sychandroidapp.network.ErrorBundle;
import com.eldaza.sychandroidapp.presenter.CheckUpdatePresenter;
import com.eldaza.sychandroidapp.presenter.DownloadPresenter;
import com.eldaza.sychandroidapp.utils.AppInfoUtil;
import com.eldaza.sychandroidapp.utils.CrashHandler;
import com.eldaza.sychandroidapp.utils.FileUtils;
import com.eldaza.sychandroidapp.utils.LogHelper;
import com.eldaza.sychandroidapp.utils.ThreadManager;
import com.eldaza.sychandroidapp.view.CheckUpdateView;
import com.eldaza.sychandroidapp.view.DownloadView;
import com.eldaza.sychandroidapp.widget.RedAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class BaseApplication extends MultiDexApplication implements CheckUpdateView, DownloadView {

    private static Context mContext;
    /**
     * Created in onCreate, so the static activity helpers must not run before the application is
     * created; the last element is treated as the current screen by topActivity.
     */
    private static List<Activity> mActivities;

    private CheckUpdatePresenter checkUpdatePresenter;
    private DownloadPresenter downloadPresenter;

    /**
     * Stored by onCheckAndroidUpdate and read later by the dialogs, updateApp and onDownload for
     * the version name, update log and download URL.
     */
    private CheckAndroidUpdateResult checkAndroidUpdateResult;

    // 静态代码块 第一次被创建该类的时候 才会被调用,所以称为静态
    // 此处的静态,优先于onCreate()方法执行,可以用于提前初始化一些设置&颜色监听等
    static {
        // Registers the default header and footer for every SmartRefreshLayout in the process, so
        // layouts in any activity pick them up without their own setup.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // 重写创建 Header 设置默认Header
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary
                        , android.R.color.white);//设置 Header 主题颜色
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // 创建Footer 设置默认Footer
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate or other application code loads classes that may live outside the main dex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化 context
        mContext = this;
        mActivities = new ArrayList<Activity>();
        NetworkUtils.init(this);
        ThreadManager.getManager().init();
        // logRunnable is a field set when the instance is built, so it is already non-null here;
        // ThreadManager.init must run first so that handler 2 exists.
        ThreadManager.getManager().getHandler(2).post(logRunnable);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        PathUtils.getInstance().initDirs(this);
        try {
            // These calls share one try block, so an exception from one skips the rest, e.g. a
            // failing CrashHandler init leaves both preference stores and ToastUtils
            // uninitialised.
            CrashHandler.getInstance().init(this);
            //初始化缓存常量
            CommonSharePreference.init(this);
            ClientOtherSharePreference.init(this);
            //初始化ToastUtils
            ToastUtils.init(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(ErrorBundle error) {
        // Every error is toasted, but the retry dialog appears only while the download spinner is
        // showing, which ties the retry offer to a pending download.
        Toast.makeText(this, error.msg, Toast.LENGTH_SHORT).show();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            resterAlert(error.msg);
        }
    }

    public Runnable logRunnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.init();
        }
    };

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void onStartLoading(String msg) {
    }

    @Override
    public void onStopLoading() {
    }



    public static void addActivity(Activity activity){
        // Duplicates are ignored, so registering the same activity twice keeps one entry.
        if(!mActivities.contains(activity)){
            mActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity){
        // Removal also finishes the activity; an unregistered activity is neither removed nor
        // finished.
        if(mActivities.contains(activity)){
            mActivities.remove(activity);
            activity.finish();
        }
    }

    public static void removeAllActivity(){
        // Finishes every tracked activity first and clears the list only after the loop, since
        // removing during the for-each would break the iteration.
        for(Activity activity:mActivities){
            activity.finish();
        }
        mActivities.clear();
    }

    public static List<Activity> getActivities(){
        // Returns a copy, so callers can iterate or modify it without touching the tracked list.
        return new ArrayList<Activity>(mActivities);
    }

    public static Context getContext(){
        return mContext;
    }

    // 弹窗须依附于当前界面
    private Activity topActivity(){
        // Dialogs attach to the most recently added activity; with no registered activity the
        // index is -1 and get throws IndexOutOfBoundsException.
        return mActivities.get(mActivities.size() - 1);
    }

    @Override
    public void onCheckAndroidUpdate(int code, String msg, CheckAndroidUpdateResult result) {
        // Kept in a field because the dialogs and the later download steps read the result from
        // there rather than from a parameter.
        this.checkAndroidUpdateResult = result;
        loadOnlineData(result);
    }
    // 0: 已是最新版本, 1: 可选更新, 2: 强制更新
    private void loadOnlineData(CheckAndroidUpdateResult result) {
        // A result value other than 0, 1 or 2 matches no case, so nothing is shown.
        switch(result.result){
            case 0:
                Toast.makeText(getContext(),"当前版本已是最新版本",Toast.LENGTH_SHORT).show();
                break;
            case 1:
                alertUpdate(false);
                break;
            case 2:
                alertUpdate(true);
                break;
        }
    }

    /**
     * Indeterminate download spinner created in updateApp; onError uses its showing state to
     * decide on a retry, and resterAlert and onDownload dismiss it.
     */
    private ProgressDialog mAlertDialog;

    private void alertUpdate(boolean isForceUpdate){
        // Both branches build the same dialog; the forced one only lacks the negative button, and
        // neither can be cancelled, so a forced update leaves updating as the only way past it.
        if(isForceUpdate){
            new RedAlertDialog(topActivity()).builder()
                    .setTitle("发现更新")
                    .setMsg("新版本:"+checkAndroidUpdateResult.versionName+"\n"
                            +"版本内容:"+"\n"+checkAndroidUpdateResult.updateLog+"\n")
                    .setPositiveButton("更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateApp();
                        }
                    }).setCancelable(false)
                    .show();
        }else{
            new RedAlertDialog(topActivity()).builder()
                    .setTitle("发现更新")
                    .setMsg("新版本:"+checkAndroidUpdateResult.versionName+"\n"
                            +"版本内容:"+"\n"+checkAndroidUpdateResult.updateLog+"\n")
                    .setPositiveButton("更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateApp();
                        }
                    }).setNegativeButton("不更新", new View.OnClickListener() {
                        // Declining only closes the dialog; nothing is stored, so a later check
                        // asks again.
                        @Override
                        public void onClick(View v) {
                        }
                    }).setCancelable(false)
                    .show();
        }
    }

    private void updateApp(){
        // The APK path is the app's external apk directory plus app name and version, e.g. app
        // name App and version 1.3.3 give apk/App1.3.3.apk; a file left there by an earlier
        // download is installed without fetching again.
        String filePath = getExternalFilesDir("apk").getAbsolutePath();
        String fileName = AppInfoUtil.getAppName(getApplicationContext()) + checkAndroidUpdateResult.versionName + ".apk";
        File apkFile = new File(filePath + "/" + fileName);
        if (apkFile.exists()) {
            install(apkFile);
        } else {
            //开启转圈弹窗
            mAlertDialog = new ProgressDialog(topActivity());
            mAlertDialog.setTitle("");
            mAlertDialog.setMessage("正在下载最新版本,请稍后");
            mAlertDialog.setCancelable(false);
            mAlertDialog.setIndeterminate(true);
            mAlertDialog.show();
            // This application is the DownloadView, so the downloaded body comes back through
            // onDownload.
            downloadPresenter = new DownloadPresenter(this);
            downloadPresenter.downloadFile(checkAndroidUpdateResult.downUrl);
        }
    }

    private void install(File apkFile) {
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a file URI cannot be handed to another app, so the APK is exposed through
        // a FileProvider whose authority is the package name plus .fileProvider, with a read
        // grant; older versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apkFile), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // Needed because the intent is started from the application context, which has no activity
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void resterAlert(String msg){
        new RedAlertDialog(topActivity()).builder()
                .setTitle("提示")
                .setMsg("\n文件下载失败，是否重试？\n"+msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重试
                        mAlertDialog.dismiss();
                        updateApp();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭进度弹窗
                mAlertDialog.dismiss();
            }
        }).setCancelable(false)
                .show();
    }

    @Override
    public void onDownload(final ResponseBody responseBody) {
        // 2: 工作线程
        ThreadManager.getManager().post(2, new Runnable() {
            @Override
            public void run() {
                // Writing runs on handler 2 to keep disk work off the main thread; the path
                // repeats updateApp's formula so its existence check finds this file.
                String filePath = getExternalFilesDir("apk").getAbsolutePath();
                String fileName = AppInfoUtil.getAppName(getApplicationContext()) + checkAndroidUpdateResult.versionName + ".apk";
                //文件
                final File apkFile = new File(filePath + "/" + fileName);
                //判断下载结果
                FileUtils.writeFile2Disk(responseBody, apkFile, new FileUtils.DownloadListener() {
                    @Override
                    public void onComplete(boolean isSuccess) {
                        if(isSuccess){
                            // 0: 主线程
                            ThreadManager.getManager().post(0, new Runnable() {
                                @Override
                                public void run() {
                                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                        mAlertDialog.dismiss();
                                    }
                                    install(apkFile);
                                }
                            });
                        }else{
                            ThreadManager.getManager().post(0, new Runnable() {
                                @Override
                                public void run() {
                                    // An empty message is passed, so the retry dialog shows only
                                    // its fixed failure text.
                                    resterAlert("");
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoading(long progress, long max) {

                    }
                });
            }
        });
    }
}
