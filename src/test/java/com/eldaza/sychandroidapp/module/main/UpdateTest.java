/*
 * Tests the app-update flow, driven by the server's Android update record, which is set with
 * version code, version name, notes and a forced flag. start builds MainActivity and polls its
 * private checkAndroidUpdateResult through reflection until the update check has answered. update
 * confirms the dialog, answers the storage permission request as granted, and checks that the
 * progress dialog appears. Failures are caused either by putting a plain file where the apk
 * directory should be or by changing the server's package after the check. tearDown restores the
 * record and clears FileProvider's cached path roots.
 */
package com.eldaza.sychandroidapp.module.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.eldaza.android.library.util.PathUtils;
import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.presenter.CheckUpdatePresenter;
import com.eldaza.sychandroidapp.utils.AppInfoUtil;
import com.eldaza.sychandroidapp.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * assertArrayEquals compares in order, so the request must list write before read, as here.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
        // back to hospital.json's record: the app's own version
        TestHost.server().setAndroidUpdate(2022032400, "1.3.3", "1.修复已知问题", false);
        // FileProvider keeps each test's folders: forget them
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The field is private, so it is read through reflection; a non-null value means the check
        // has answered and any update dialog has been decided.
        Field result = MainActivity.class.getDeclaredField("checkAndroidUpdateResult");
        result.setAccessible(true);
        TestHost.waitFor(() -> result.get(main) != null);
        return main;
    }

    /** Taps 更新 and grants storage when the app asks for it, as the user would. */
    private static void update(MainActivity main) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_red_alert_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming asks for both storage permissions; the request code is passed back unchanged
        // below.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // getNextStartedActivity removes the permission screen from the queue, so the next started
        // activity read later is the installer's.
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not deliver the permission result itself, so the test calls the
        // callback with both permissions granted.
        main.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(TestHost.dialogTexts().contains("正在下载最新版本,请稍后"));
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        TestHost.server();
        start();
        // The record matches the app's own version, so no 发现更新 dialog appears.
        assertFalse(TestHost.dialogTexts().contains("发现更新"));
    }

    @Test
    public void optionalUpdateCanBeDeclined() throws Exception {
        // A higher version code with forced false offers both 不更新 and 更新.
        TestHost.server().setAndroidUpdate(2022032500, "1.3.4", "1.新增报告查询", false);
        MainActivity main = start();
        String texts = TestHost.dialogTexts();
        assertTrue(texts, texts.contains("发现更新") && texts.contains("新版本:1.3.4") && texts.contains("1.新增报告查询"));
        assertTrue(texts, texts.contains("不更新") && texts.contains("更新"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_red_alert_cancel).performClick();
        assertFalse(dialog.isShowing());
        // No permission request after declining means no download was started.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        // With forced true, the cancel button is hidden and the text has no 不更新.
        TestHost.server().setAndroidUpdate(2022032600, "1.4.0", "1.强制更新", true);
        MainActivity main = start();
        assertTrue(TestHost.dialogTexts().contains("新版本:1.4.0"));
        assertFalse(TestHost.dialogTexts().contains("不更新"));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_red_alert_cancel).getVisibility());
        update(main);
        Dialog progress = ShadowDialog.getLatestDialog();

        // The download runs off the main thread; starting the installer marks its end.
        TestHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("content", apk.getScheme());
        assertEquals("com.eldaza.sychandroidapp.fileProvider", apk.getAuthority());
        // The file name starts with app-release-v, the version name, the version code and a dash,
        // followed by a part the test does not fix.
        assertTrue(apk.getLastPathSegment(), apk.getLastPathSegment().startsWith("app-release-v1.4.0-2022032600-"));
        assertEquals("/apk/" + apk.getLastPathSegment(), apk.getPath());
        // The file on disk must hold exactly 64 copies of a line naming version 1.4.0 and its
        // code.
        byte[] bytes = Files.readAllBytes(new File(PathUtils.getInstance().getApkPath(), apk.getLastPathSegment()).toPath());
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            expected.append("sych update 1.4.0 2022032600\n");
        }
        assertEquals(expected.toString(), new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        TestHost.server().setAndroidUpdate(2022032500, "1.3.4", "1.新增报告查询", false);
        MainActivity main = start();
        // the apk directory is taken by a plain file, so no download can be written
        File apkPath = PathUtils.getInstance().getApkPath();
        // Both calls must succeed: the directory is removed and a plain file takes its place.
        assertTrue(apkPath.delete() && apkPath.createNewFile());
        update(main);
        Dialog first = ShadowDialog.getLatestDialog();

        TestHost.waitFor(() -> TestHost.dialogTexts().contains("文件下载失败，是否重试？"));
        Dialog retry = ShadowDialog.getLatestDialog();
        retry.findViewById(R.id.btn_red_alert_confirm).performClick();
        // Retrying closes the first progress dialog and shows a new one. It fails again because
        // the path is still a plain file, and cancelling then closes that dialog and starts no
        // installer.
        assertFalse(first.isShowing());
        assertTrue(TestHost.dialogTexts().contains("正在下载最新版本,请稍后"));
        Dialog progress = ShadowDialog.getLatestDialog();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        assertTrue(TestHost.dialogTexts().contains("文件下载失败，是否重试？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_red_alert_cancel).performClick();
        assertFalse(progress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void missingPackageOffersRetry() throws Exception {
        TestHost.server().setAndroidUpdate(2022032500, "1.3.4", "1.新增报告查询", false);
        MainActivity main = start();
        // a newer package replaces the checked one on the server
        TestHost.server().setAndroidUpdate(2022032600, "1.3.5", "1.新增报告查询", false);
        update(main);
        TestHost.waitFor(() -> TestHost.dialogTexts().contains("文件下载失败，是否重试？"));
        assertTrue(TestHost.dialogTexts(), TestHost.dialogTexts().contains("HTTP 404"));
    }

    @Test
    public void failedCheckIsAnError() throws Exception {
        TestHost.server();
        // the server replacement answers 500 to a blank version code
        new CheckUpdatePresenter((BaseApplication) RuntimeEnvironment.getApplication()).checkAndroidUpdate("", "sych");
        TestHost.waitFor(() -> TestHost.toast() != null);
        assertTrue(TestHost.toast(), TestHost.toast().startsWith("HTTP 500"));
    }

    @Test
    public void applicationUpdateRetriesAndInstalls() throws Exception {
        TestHost.server();
        // The activity's own check runs first and finds the same version; only then does the
        // record change, so this dialog comes from the application-level check below.
        start();
        TestHost.server().setAndroidUpdate(2022032500, "1.3.4", "1.新增报告查询", false);
        File apkPath = PathUtils.getInstance().getApkPath();
        assertTrue(apkPath.delete() && apkPath.createNewFile());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        new CheckUpdatePresenter(app).checkAndroidUpdate("2022032400", "sych");
        TestHost.waitFor(() -> TestHost.dialogTexts().contains("发现更新"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_red_alert_confirm).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A set window token shows that the progress dialog, opened from an application-level
        // check, is attached to a window.
        assertNotNull(progress.getWindow().getAttributes().token);

        TestHost.waitFor(() -> TestHost.dialogTexts().contains("文件下载失败，是否重试？"));
        // Restoring the directory before retrying lets the second download succeed and start the
        // installer from the application.
        assertTrue(apkPath.delete() && apkPath.mkdirs());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_red_alert_confirm).performClick();
        assertFalse(progress.isShowing());
        TestHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Uri apk = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("content", apk.getScheme());
        // This path names the file with the app name followed by 1.3.4.apk, unlike the activity
        // path's app-release-v form.
        assertEquals("/apk/" + AppInfoUtil.getAppName(app) + "1.3.4.apk", apk.getPath());
    }

    @Test
    public void packageFileIsTheAppsOwn() {
        // With external storage reported as mounted, the file is test.apk in the app's external
        // apk folder, which the provider maps to /apk/test.apk.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        File apk = FileUtils.createFile(app);
        assertEquals(new File(app.getExternalFilesDir("apk"), "test.apk"), apk);
        assertEquals("/apk/test.apk", FileProvider.getUriForFile(app, "com.eldaza.sychandroidapp.fileProvider", apk).getPath());
    }
}
