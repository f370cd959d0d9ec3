/*
 * Turns Retrofit calls on WebAPI into WebCallback and DownloadCallback results. onCreate must run
 * before lisLists or checkAndroidVersion, because it builds the shared webAPI service.
 * downloadFile instead asks the download client for a new service on each call. Every request is
 * enqueued asynchronously, and a non-2xx response is sent into the same onFailure path as a
 * network error. For each request the caller's callback therefore receives one success or one
 * failure, and any error arrives wrapped in an ErrorBundle.
 */
package com.eldaza.sychandroidapp.model;

import android.content.Context;

import com.eldaza.sychandroidapp.api.WebAPI;
import com.eldaza.sychandroidapp.base.BaseModel;
import com.eldaza.sychandroidapp.base.BaseResponse;
import com.eldaza.sychandroidapp.callback.DownloadCallback;
import com.eldaza.sychandroidapp.callback.WebCallback;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.user.entity.CheckAndroidUpdateResult;
import com.eldaza.sychandroidapp.network.AppHttpClient;
import com.eldaza.sychandroidapp.network.ErrorBundle;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WebModel extends BaseModel {

    /**
     * Stays null until onCreate runs, so calling lisLists or checkAndroidVersion earlier throws a
     * NullPointerException.
     */
    WebAPI webAPI = null;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        webAPI = AppHttpClient.getInstance().getService(WebAPI.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void lisLists(Map<String, String> data, WebCallback<List<LisListsResult>> webCallback) {
        webAPI.lisLists(data).enqueue(new Callback<BaseResponse<List<LisListsResult>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<LisListsResult>>> call, Response<BaseResponse<List<LisListsResult>>> response) {
                // Retrofit reports HTTP error statuses such as 404 or 500 through onResponse, not
                // onFailure. Wrapping them in HttpException sends them down the failure path.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On a 2xx response the parsed envelope is passed on as it is; its contents are
                // not inspected here.
                BaseResponse<List<LisListsResult>> body = response.body();
                webCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<LisListsResult>>> call, Throwable t) {
                // Reached both by transport errors from Retrofit and by the HttpException
                // forwarded from onResponse, so both look the same to the caller.
                ErrorBundle errorBundle = new ErrorBundle(t);
                webCallback.onFailure(errorBundle);
            }
        });
    }

    /**
     * Uses the same success and failure routing as lisLists, here for the update-check request.
     */
    public void checkAndroidVersion(Map<String, String> data, WebCallback<CheckAndroidUpdateResult> webCallback) {
        webAPI.checkAndroidUpdate(data).enqueue(new Callback<BaseResponse<CheckAndroidUpdateResult>>() {
            @Override
            public void onResponse(Call<BaseResponse<CheckAndroidUpdateResult>> call, Response<BaseResponse<CheckAndroidUpdateResult>> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                BaseResponse<CheckAndroidUpdateResult> body = response.body();
                webCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<BaseResponse<CheckAndroidUpdateResult>> call, Throwable t) {
                ErrorBundle errorBundle = new ErrorBundle(t);
                webCallback.onFailure(errorBundle);
            }
        });
    }

    /**
     * Does not use the shared webAPI, so it does not depend on onCreate having run. The callback
     * receives the unread OkHttp ResponseBody and is left to stream and close it.
     */
    public void downloadFile(String url, DownloadCallback downloadCallback) {
        AppHttpClient.getDownloadInstance().getService(WebAPI.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                downloadCallback.onDownloadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorBundle errorBundle = new ErrorBundle(t);
                downloadCallback.onFailure(errorBundle);
            }
        });
    }
}
