/*
 * Two ways to show an indeterminate, non-cancelable progress dialog with a default loading
 * message. The outer class is a fluent wrapper: getInstance makes a new object and stores it in a
 * static field, create builds the dialog, and the setters change it, each returning that static
 * field. Builder instead builds and shows its dialog in the constructor, after which its setters
 * change the visible dialog.
 */
package com.eldaza.sychandroidapp.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog {
    private static LoadingProgressDialog loadingProgressDialog;
    private ProgressDialog progressDialog;

    public static LoadingProgressDialog getInstance() {
        loadingProgressDialog = new LoadingProgressDialog();
        return loadingProgressDialog;
    }

    /**
     * Must come before message, title and cancelable, which otherwise hit a null dialog; show and
     * dismiss just return in that case.
     */
    public LoadingProgressDialog create(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("");
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);

        return loadingProgressDialog;
    }

    public LoadingProgressDialog message(String msg) {
        progressDialog.setMessage(msg);
        return loadingProgressDialog;
    }

    public LoadingProgressDialog title(String title) {
        progressDialog.setTitle(title);
        return loadingProgressDialog;
    }

    public LoadingProgressDialog cancelable(boolean cancelable) {
        progressDialog.setCancelable(cancelable);
        return loadingProgressDialog;
    }

    public void dismiss() {
        if (null == progressDialog)
            return;

        // Dismissing only while showing lets this be called twice, or before show, without effect.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void show() {
        if (null == progressDialog)
            return;

        progressDialog.show();
    }

    /**
     * 管理等待框
     */
    public static class Builder {
        private ProgressDialog mAlertDialog;

        // 设置等待框显示的内容信息
        public Builder setMessage(String msg) {
            mAlertDialog.setMessage(msg);
            return this;
        }

        // 设置等待框的标题
        public Builder setTitle(String title) {
            mAlertDialog.setTitle(title);
            return this;
        }

        // 创建并立即显示等待框
        public Builder(Context context) {
            mAlertDialog = new ProgressDialog(context);
            mAlertDialog.setTitle("");
            mAlertDialog.setMessage("加载中...");
            mAlertDialog.setCancelable(false);
            mAlertDialog.setIndeterminate(true);

            // Showing in the constructor means the caller needs no show call; setMessage and
            // setTitle then update the dialog already on screen.
            mAlertDialog.show();
        }

        // 显示等待框
        public void show() {
            mAlertDialog.show();
        }

        /**
         * 隐藏等待框
         */
        public void hide() {
            if (mAlertDialog!=null && mAlertDialog.isShowing()){
                // dismiss detaches the dialog from its window; show can bring it back.
                mAlertDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mAlertDialog.isShowing();
        }
    }
}
