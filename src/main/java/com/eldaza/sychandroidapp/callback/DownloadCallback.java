/*
 * Callback contract for file downloads: adds a success hook that receives the raw response body to
 * WebCallback's success and failure methods.
 */
package com.eldaza.sychandroidapp.callback;

import okhttp3.ResponseBody;

public interface DownloadCallback extends WebCallback {
    void onDownloadSuccess(ResponseBody responseBody);
}
