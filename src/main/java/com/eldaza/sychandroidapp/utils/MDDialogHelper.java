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
    private static  CustomDialog mCustomCreateDialog;
    public static void showLogoutDialog(Context context){
        final Activity activity = (Activity)context;
        showLogoutDialog(activity);
    }
    public static void showLogoutDialog(final Activity activity){

        if (activity==null){
            return;
        }

        if (activity.isFinishing() ){
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    showCreateMcidDialog(activity,"您的登录状态失效，请重新登录。");
                }
            }
        }, 200);
    }



    /**
     * 显示登录失效对话框
     */
    private static void showCreateMcidDialog(final Context context, String content){
        if(mCustomCreateDialog == null){
            mCustomCreateDialog = new CustomDialog(context, R.layout.layout_main_104_dialog_view, new int[] { R.id.tv_define,R.id.tv_title }, 0, false, false, false, Gravity.CENTER);

        }
        if(!mCustomCreateDialog.isShowing()){
            mCustomCreateDialog.show();
        }

        mCustomCreateDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View contentView) {
                switch (contentView.getId()){
                    case R.id.tv_define:
                        SharedPrefUtils.setParam("sessionid","");
                        SharedPrefUtils.setParam("expireTime","");
                        SharedPrefUtils.setParam("userid","");
                        EventBus.getDefault().post(new RetireEvent());
                        context.startActivity(new Intent(context,LoginActivity.class));
                        mCustomCreateDialog.dismiss();
                        mCustomCreateDialog = null;
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
