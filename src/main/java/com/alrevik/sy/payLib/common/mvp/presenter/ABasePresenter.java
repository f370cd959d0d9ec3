/*
 * Base presenter that holds a view reference between attach and detach and offers no-op lifecycle
 * hooks for subclasses to override.
 */
package com.alrevik.sy.payLib.common.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alrevik.sy.payLib.common.mvp.view.IBaseView;

/**
 * 基础Presenter，提供通用的View层管理以及消息传递
 *
 */
public abstract class ABasePresenter<V extends IBaseView> {

    protected V mView;
    protected Handler mHandler;

    {
        // Runs in every instance before any constructor body, so subclasses always have a
        // main-thread handler.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public abstract void onCreate(Bundle bundle);

    public void onStart() {

    }

    public void onRestart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void attach(V view) {
        this.mView = view;
    }

    public void detach() {
        this.mView = null;
    }

    /**
     * False before attach, after detach, or after attach(null); check before using mView.
     */
    public boolean attached() {
        return mView != null;
    }

    /**
     * 校验Intent参数
     */
    public boolean checkIntent(Intent intent) {return false;}

}
