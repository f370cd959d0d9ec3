/*
 * Contract a presenter's view fulfils: show and hide loading, and expose its hosting Activity.
 */
package com.eldaza.android.library.mvp.view;

import android.app.Activity;

public interface IBaseView {
    /**
     * 开始加载
     *
     * @param message 加载提示语句
     */
    void onStartLoading(String message);

    /**
     * 加载完成
     */
    void onStopLoading();

    Activity getActivity();
}
