/*
 * Ready-made dialogs built on BchMaterialDialog. Each helper gets a fresh instance, creates it,
 * puts the message in the title view, sets button texts and callbacks, and shows it. All helpers
 * except showAllDialog make the dialog non-cancelable, both by back press and by touches outside.
 * showAllDialog leaves the builder's default cancel settings. The nested NoDoubleClickUtils
 * throttles clicks through one static timestamp shared by every caller.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 自定义一些对话框
 */

public class ClientDialogUtils {

    public static void showErrorDialog(Context context, String msg){
        BchMaterialDialog bchMaterialDialog = BchMaterialDialog.getInstance();
        bchMaterialDialog.create(context);
        // The message goes in the title view. The content text is not used by any helper here.
        bchMaterialDialog.title(msg);
        bchMaterialDialog.positiveText("确定");
        bchMaterialDialog.setCancelable(false);
        bchMaterialDialog.setCanceledOnTouchOutside(false);
        // The callback dismisses the dialog, and onPositive dismisses it again after the callback
        // returns.
        bchMaterialDialog.onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
            }
        });
        bchMaterialDialog.show();
    }

    /**
     * A null onPositive leaves the button doing nothing, and this dialog cannot be cancelled.
     */
    public static void showTipsDialog(Context context,String title,BchMaterialDialog.BchSingleButtonCallback onPositive){
        BchMaterialDialog bchMaterialDialog = BchMaterialDialog.getInstance();
        bchMaterialDialog.create(context);
        bchMaterialDialog.title(title);
        bchMaterialDialog.positiveText("知道了");
        bchMaterialDialog.setCancelable(false);
        bchMaterialDialog.setCanceledOnTouchOutside(false);
        bchMaterialDialog.onPositive(onPositive);
        bchMaterialDialog.show();
    }

    public static void showTipsDialog(Context context,String msg,String buttonMsg){
        BchMaterialDialog bchMaterialDialog = BchMaterialDialog.getInstance();
        bchMaterialDialog.create(context);
        bchMaterialDialog.title(msg);
        bchMaterialDialog.setCancelable(false);
        bchMaterialDialog.setCanceledOnTouchOutside(false);
        bchMaterialDialog.positiveText(buttonMsg);
        bchMaterialDialog.onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
            }
        });
        bchMaterialDialog.show();
    }

    /**
     * No cancelable settings are applied, so back press and outside touches follow the builder's
     * defaults.
     */
    public static void showAllDialog(Context context, String title, String cancel, String confirm, BchMaterialDialog.BchSingleButtonCallback onNegative, BchMaterialDialog.BchSingleButtonCallback onPositive){
        BchMaterialDialog bchMaterialDialog = BchMaterialDialog.getInstance();
        bchMaterialDialog.create(context);
        bchMaterialDialog.title(title);
        // With an empty cancel text, no negative text or callback is set, and the cancel listener
        // from create remains.
        if(!TextUtils.isEmpty(cancel)){
            bchMaterialDialog.negativeText(cancel);
            bchMaterialDialog.onNegative(onNegative);
        }
        bchMaterialDialog.positiveText(confirm);
        bchMaterialDialog.onPositive(onPositive);
        bchMaterialDialog.show();
    }

    public static void showOkDialog(Context context,String title,BchMaterialDialog.BchSingleButtonCallback onPositive){
        BchMaterialDialog bchMaterialDialog = BchMaterialDialog.getInstance();
        bchMaterialDialog.create(context);
        bchMaterialDialog.title(title);
        bchMaterialDialog.setCancelable(false);
        bchMaterialDialog.setCanceledOnTouchOutside(false);
        bchMaterialDialog.positiveText("确定");
        bchMaterialDialog.onPositive(onPositive);
        bchMaterialDialog.show();
    }


    /**
     * The timestamp is static, so clicks on different buttons or screens count against the same
     * 500 ms window.
     */
    public static class NoDoubleClickUtils {
        private static long lastClickTime = 0;
        private final static int SPACE_TIME = 500;

        /**
         * After a reset the next isDoubleClick call returns false.
         */
        public static void initLastClickTime() {
            lastClickTime = 0;
        }

        /**
         * Reports a double click when at most 500 ms have passed since the previous call. The
         * timestamp is updated even on a double click, so calls at 1000, 1300 and 1900 ms give
         * false, true (300 ms gap) and false (600 ms gap). The first call after a reset sees a
         * huge gap from 0 and returns false. It is synchronized so concurrent callers update the
         * timestamp one at a time.
         */
        public synchronized static boolean isDoubleClick() {
            long currentTime = System.currentTimeMillis();
            boolean doubleClick;
            if (currentTime - lastClickTime > SPACE_TIME) {
                doubleClick = false;
            } else {
                doubleClick = true;
            }
            lastClickTime = currentTime;
            return doubleClick;
        }
    }
 }
