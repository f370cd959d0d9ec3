/*
 * Callback contract for a download: the raw OkHttp ResponseBody on success, an ErrorBundle on
 * failure.
 */
package com.eldaza.sychandroidapp.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.network.ErrorBundle;

import okhttp3.ResponseBody;

public interface DownloadView extends BaseView{
    void onDownload(ResponseBody responseBody);
    void onError(ErrorBundle errorException);
}
