/*
 * Asks the web model to fetch a URL and hands the raw OkHttp response body to the view. Download
 * failures go to the view's error handler. The file content arrives through onDownloadSuccess, not
 * through the generic onSuccess.
 */
package com.eldaza.sychandroidapp.presenter;

import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.base.BaseResponse;
import com.eldaza.sychandroidapp.callback.DownloadCallback;
import com.eldaza.sychandroidapp.network.ErrorBundle;
import com.eldaza.sychandroidapp.view.DownloadView;

import okhttp3.ResponseBody;

/**
 * 文件下载
 */
public class DownloadPresenter extends BasePresenter<DownloadView> {
    public DownloadPresenter(DownloadView presentView) {
        super(presentView);
    }
    public void downloadFile(String url){
        webModel.downloadFile(url,new DownloadCallback() {
            @Override
            public void onDownloadSuccess(ResponseBody response) {
                // The body is passed on unread, so the view has to consume and close it.
                mPresentView.onDownload(response);
            }

            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(ErrorBundle errorBundle) {
                mPresentView.onError(errorBundle);
            }
        });
    }
}
