/*
 * Callback contract for loading an image: a decoded Bitmap on success, an ErrorBundle on failure.
 */
package com.eldaza.sychandroidapp.view;

import android.graphics.Bitmap;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.network.ErrorBundle;

public interface DownloadImgView extends BaseView {
    void onSuccess(Bitmap bmp);

    void onError(ErrorBundle errorException);
}
