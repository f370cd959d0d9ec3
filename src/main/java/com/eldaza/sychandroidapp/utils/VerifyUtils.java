/*
 * Treats the user as logged in when both the stored userid and sessionid are non-empty. Missing
 * keys read as empty strings, so they count as logged out.
 */
package com.eldaza.sychandroidapp.utils;

import android.text.TextUtils;

import com.eldaza.sychandroidapp.base.BaseActivity;

public class VerifyUtils {

    /**
     * 登录后保存了 userid 和 sessionid, 退出登录时清空
     */
    public static boolean isLogin(BaseActivity activity) {
        String userid = (String) SharedPrefUtils.getParam("userid", "");
        String sessionid = (String) SharedPrefUtils.getParam("sessionid", "");
        return !TextUtils.isEmpty(userid) && !TextUtils.isEmpty(sessionid);
    }
}
