/*
 * Looks up a server-configured string by name, hands it to a callback, and caches every name/value
 * pair locally. loadDefineString first checks SharedPrefUtils, and a non-empty stored value is
 * reported at once with no request. Otherwise the full list is fetched, all entries are written to
 * preferences, and the entry matching the requested code is reported. Because every entry is
 * stored, one network call fills the cache for all codes, including those in Keys. A single lazily
 * created instance holds the last fetched list and the last looked-up value.
 */
package com.eldaza.sychandroidapp.utils;

import android.text.TextUtils;

import com.eldaza.android.library.log.CommonLog;
import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.api.ObserverAPI;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.network.AppHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端配置帮助类
 */
public class DefineStringHelper{
    /**
     * Preference and lookup codes passed as the code argument of loadDefineString.
     */
    public static class Keys{
        public static String KEY_SYCH_REG_QFORM_MSG         = "sych_reg_qform_msg";
        public static String KEY_SYCH_REG_QUESTIONNAIRE_URL = "sych_reg_questionnaire_url";
    }
    /**
     * Reset at the start of each lookup and then set to the cached value. It is shared by all
     * callers of the singleton.
     */
    String url = "";
    private static DefineStringHelper sInstance;
    /**
     * 获得单例实例
     */
    public static DefineStringHelper getInstance() {
        // Double-checked locking creates the instance once; the outer check skips the lock on
        // later calls.
        if (null == sInstance) {
            synchronized (DefineStringHelper.class) {
                if (null == sInstance) {
                    sInstance = new DefineStringHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * onSuccess reports found=false with an empty string when the fetched list has no non-empty
     * value for the code. onError carries the server message.
     */
    public interface OnDefineStringCallback{
        void onSuccess(boolean found,String url);

        void onError(String msg);
    }
    private List<DefineString> mDataList = new ArrayList<>();
    public void loadDefineString(final BaseActivity activity,final String code,OnDefineStringCallback onDefineStringCallback){

        url = "";
        // A stored non-empty value means the list was fetched before, so it is reported with
        // found=true and no request is made.
        if (!TextUtils.isEmpty((String) SharedPrefUtils.getParam(code, ""))) {
            url = (String) SharedPrefUtils.getParam(code, "");
            if (!TextUtils.isEmpty(url)){
                onDefineStringCallback.onSuccess(true,url);
            }
            CommonLog.e("TAG", "++++++++有数据之后直接返回的+++++DefineStringHelper++++++++++" + code + "++++++++++++++++++++++++++++++++" + url);
            return;
        } else {
            loadDefineStringData(activity,code,onDefineStringCallback);
        }
    }
    private void loadDefineStringData(final BaseActivity activity,final String code,final OnDefineStringCallback onDefineStringCallback) {

        // Fetches the whole defined-string list in one request, applying the activity's setThread
        // and bindToLifecycle transformers before subscribing.
        AppHttpClient.getInstance().getService(ObserverAPI.class).getCliDefinedStrings()
                .compose(activity.setThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<DefineString>>>(){


                    @Override
                    public void onSuccess( BasicResponse<List<DefineString>> response) {
                        String url = "";
                        if(response.data != null) {
                            List<DefineString> data = response.data;
                            // The list is replaced, not merged, on every response that carries
                            // data.
                            mDataList.clear();
                            mDataList.addAll(data);
                            // Every entry is cached, not only the match. If several entries share
                            // the code, the last one's value wins.
                            for (DefineString definedString : mDataList) {
                                String name = definedString.name;
                                if (name.equals(code)){
                                    url = definedString.value;
                                }
                                SharedPrefUtils.setParam(name,definedString.value);
                            }
                            // A match whose value is empty is reported the same way as no match.
                            if (!TextUtils.isEmpty(url)) {
                                onDefineStringCallback.onSuccess(true, url);
                            }else {
                                onDefineStringCallback.onSuccess(false, "");
                            }
                        }else {
                            // A response without data is treated as an error and passes on the
                            // server's message.
                            onDefineStringCallback.onError(response.msg);
                        }
                    }

                    @Override
                    public void onBadServer( BasicResponse<List<DefineString>> response)
                    {
                        // The base observer handles the bad response first, then the callback is
                        // told.
                        super.onBadServer(response);
                        onDefineStringCallback.onError(response.msg);
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static class DefineString{
        public String name;
        public String title;
        public String value;
    }
}
