/*
 * Base for the app's activities. Each instance is registered with BaseApplication for its
 * lifetime. It inflates the subclass's layout, binds views with ButterKnife and offers a
 * transformer that sets the threads for Rx calls. Subclasses supply the layout id and may override
 * the two init hooks.
 */
package com.eldaza.sychandroidapp.base;

import android.content.Intent;
import android.os.Bundle;

import com.eldaza.sychandroidapp.BaseApplication;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        // Runs before setContentView, so bound view fields are still null here.
        initBeforViews();
        setContentView(getContentViewId());
        // Binding must follow setContentView, since the views have to exist first; initViews then
        // sees the filled fields.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    public abstract int getContentViewId();

    public void initBeforViews() {
    }

    public void initViews() {
    }

    public void switchActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 网络请求在io线程, 结果回到主线程
     */
    public <T> ObservableTransformer<T, T> setThread() {
        // Apply with compose(setThread()) on a request Observable.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        BaseApplication.removeActivity(this);
    }
}
