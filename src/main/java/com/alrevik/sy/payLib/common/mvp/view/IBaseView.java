/*
 * Contract a presenter uses to reach its screen: host Activity and loading indicators.
 */
package com.alrevik.sy.payLib.common.mvp.view;

import android.app.Activity;

/**
 * BaseView
 *
 */
public interface IBaseView {

    Activity getActivity();

    /**
     * 开始加载
     */
    void onStartLoading(String tag);

    /**
     * 完成加载
     */
    void onStopLoading();
}
