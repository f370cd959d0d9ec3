/*
 * Shows one shared session-expired dialog. When its confirm view is tapped, it clears the stored
 * session values, posts a RetireEvent, opens LoginActivity and discards the dialog. The dialog
 * lives in a static field, so repeated expiry calls reuse it instead of stacking new dialogs until
 * it is confirmed. Display is delayed and posted to the main thread, so a caller on any thread can
 * trigger it.
 */
package com.eldaza.sychandroidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.mine.event.RetireEvent;
import com.eldaza.sychandroidapp.module.user.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class MDDialogHelper {
    /**
     * Built with the context of the first call and kept until confirm, which is the only place it
     * is set back to null.
     */
    private static  CustomDialog mSessionExpiredDialog;
    public static void showLogoutDialog(Context context){
        // The context must be an Activity; any other Context fails the cast.
        showLogoutDialog((Activity) context);
    }
    public static void showLogoutDialog(final Activity activity){

        if (activity==null){
            return;
        }

        if (activity.isFinishing() ){
            return;
        }
        // Posting to the main looper lets background callers use this. Finishing is checked again
        // because the activity may close during the 200 ms wait.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    showSessionExpiredDialog(activity,"您的登录状态失效，请重新登录。");
                }
            }
        }, 200);
    }



    /**
     * 显示登录失效对话框
     */
    private static void showSessionExpiredDialog(final Context context, String content){
        // Later calls from another activity reuse the dialog built for the first one.
        if(mSessionExpiredDialog == null){
            mSessionExpiredDialog = new CustomDialog(context, R.layout.layout_main_104_dialog_view, new int[] { R.id.tv_define,R.id.tv_title }, 0, false, false, false, Gravity.CENTER);

        }
        if(!mSessionExpiredDialog.isShowing()){
            mSessionExpiredDialog.show();
        }

        // The listener is replaced on every call, so the login screen starts from the most recent
        // context even when the dialog came from an earlier one.
        mSessionExpiredDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View contentView) {
                switch (contentView.getId()){
                    case R.id.tv_define:
                        // Blanks the stored session id, expiry time and user id before notifying
                        // subscribers and opening the login screen.
                        SharedPrefUtils.setParam("sessionid","");
                        SharedPrefUtils.setParam("expireTime","");
                        SharedPrefUtils.setParam("userid","");
                        EventBus.getDefault().post(new RetireEvent());
                        context.startActivity(new Intent(context,LoginActivity.class));
                        mSessionExpiredDialog.dismiss();
                        mSessionExpiredDialog = null;
                        break;
                    // Clicks reported for any other view id are ignored and the dialog stays open.
                    default:
                        break;
                }
            }
        });
    }

}
