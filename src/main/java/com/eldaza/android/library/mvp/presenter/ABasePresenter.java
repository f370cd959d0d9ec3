/*
 * Base for presenters that hold a view between attach() and detach(), give subclasses a
 * main-thread Handler and receive lifecycle callbacks, of which only onCreate must be implemented.
 */
package com.eldaza.android.library.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.eldaza.android.library.mvp.view.IBaseView;

public abstract class ABasePresenter<V extends IBaseView> {

    protected V mView;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Presenter与View之间建立绑定
     */
    public void attach(V view) {
        mView = view;
    }

    /**
     * 取消绑定
     */
    public void detach() {
        mView = null;
    }

    /**
     * 是否已绑定
     */
    public boolean attached() {
        // mView is null before attach() and after detach(), so calls through it need this check.
        return mView != null;
    }

    /**
     * 生命周期-onCreate方法
     */
    public abstract void onCreate(Bundle savedInstanceState);

    /**
     * 生命周期-onResume方法
     */
    public void onResume() {

    }


    /**
     * 生命周期-onPause方法
     */
    public void onPause() {

    }


    /**
     * 生命周期-onDestroy方法
     */
    public void onDestroy() {
    }

    public boolean checkIntent(Intent intent) {

        // The base class returns false for every intent.
        return false;
    }
}
