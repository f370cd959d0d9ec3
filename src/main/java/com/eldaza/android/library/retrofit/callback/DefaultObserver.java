/*
 * Base RxJava Observer for responses that extend BasicResponse. onNext logs each response as JSON
 * at info level, then calls onSuccess when the code is CODE_SUCCESS and onBadServer for any other
 * code. onError turns the Throwable into a SystemException through SystemExceptionHandler and also
 * ends in onBadServer, so subclasses have a single failure path. onBadServer disposes the
 * subscription saved in onSubscribe, calls onComplete and posts a ServerExceptionResponse on the
 * default EventBus.
 */
package com.eldaza.android.library.retrofit.callback;

import android.os.Handler;
import android.os.Looper;

import com.eldaza.android.library.log.CommonLog;
import com.eldaza.android.library.retrofit.ServerExceptionResponse;
import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.bean.ServerCode;
import com.eldaza.android.library.retrofit.exception.SystemException;
import com.eldaza.android.library.retrofit.exception.SystemExceptionHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class DefaultObserver<T extends BasicResponse> implements Observer<T> {

    private Disposable mDisposable;
    private Gson mGson = new Gson();
    /**
     * Main-thread Handler offered to subclasses; this class itself never posts to it.
     */
    protected Handler mActivityHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
    }

    @Override
    public void onError(Throwable e) {
        SystemException exception;
        if (e instanceof SystemException) {//强制转换异常为自定义异常
            exception = (SystemException) e;
        } else {
            exception = SystemExceptionHandler.handleException(e);
        }
        // A new response of the observer's own type (BasicResponse where that is not known) carries
        // the error code and message, so transport errors are handled like server errors.
        BasicResponse basicResponse;
        try {
            // The type argument can be read only when the runtime class extends DefaultObserver
            // directly with a concrete type, as new DefaultObserver<BasicResponse>(){} gives
            // BasicResponse; a response class without a no-argument constructor also ends in the
            // fallback.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            basicResponse = (BasicResponse) TypeToken.get(type).getRawType().newInstance();
        } catch (Exception typeUnknown) {
            basicResponse = new BasicResponse();
        }
        if (exception != null) {
            basicResponse.code = exception.code;
            basicResponse.msg = exception.message;
        }
        onBadServer((T) basicResponse);
        onComplete();
    }

    public void onBadServer(T t) {
        // mDisposable stays null if onSubscribe never ran, so the null check guards the dispose
        // call.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        onComplete();
        EventBus.getDefault().post(new ServerExceptionResponse(t.code, t.msg));
    }

    @Override
    public void onNext(T t) {
        CommonLog.i(TAG, mGson.toJson(t));
        if (t.code == ServerCode.CODE_SUCCESS) {
            onSuccess(t);
        } else {//错误码非RESPONSE_SUCCESS时，认为访问失败
            onBadServer(t);
        }
    }

    public abstract void onSuccess(T t);

    private static final String TAG = "DefaultRxObserver";
}
