/*
 * Checks how DefaultObserver routes an RxJava stream's outcome. A response whose code is
 * ServerCode.CODE_SUCCESS reaches onSuccess. Any other code, or a stream error, reaches
 * onBadServer and also leads to a ServerExceptionResponse being posted on the default EventBus.
 * Events collects those posts and Recorder keeps the response each callback saw. A stream error
 * reaches onBadServer as a response object in the observer's own response type, carrying a
 * SystemError code.
 */
package com.eldaza.android.library.retrofit.callback;

import com.eldaza.android.library.retrofit.ServerExceptionResponse;
import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.bean.ServerCode;
import com.eldaza.android.library.retrofit.exception.SystemError;
import com.eldaza.sychandroidapp.TestHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DefaultObserverTest {

    /**
     * Subscriber on EventBus.getDefault(). Its list grows in post order, so index 0 is the first
     * failure in the test and index 1 the second.
     */
    public static class Events {
        final List<ServerExceptionResponse> received = new ArrayList<>();

        @Subscribe
        public void onEvent(ServerExceptionResponse event) {
            received.add(event);
        }
    }

    public static class NamedResponse extends BasicResponse<String> {
    }

    static class Recorder extends DefaultObserver<BasicResponse<String>> {
        BasicResponse<String> success;
        BasicResponse<String> bad;

        @Override
        public void onSuccess(BasicResponse<String> response) {
            success = response;
        }

        @Override
        public void onBadServer(BasicResponse<String> response) {
            // Calls the base handling first, so whatever DefaultObserver does for a bad response
            // still runs. This override only records the response.
            super.onBadServer(response);
            bad = response;
        }

        @Override
        public void onComplete() {
        }
    }

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /**
     * The data is fixed to "data", so only code and msg differ between cases.
     */
    private static BasicResponse<String> response(int code, String msg) {
        BasicResponse<String> response = new BasicResponse<>();
        response.code = code;
        response.msg = msg;
        response.data = "data";
        return response;
    }

    @Test
    public void successCodeGoesToOnSuccessOtherCodesAndErrorsToOnBadServer() {
        Events events = new Events();
        // The subscriber is never unregistered here. TestHost.reset in tearDown nulls EventBus's
        // default instance, so the next test starts without it.
        EventBus.getDefault().register(events);

        Recorder ok = new Recorder();
        BasicResponse<String> okResponse = response(ServerCode.CODE_SUCCESS, "成功");
        // Observable.just emits on the subscribing thread, so the callbacks have run by the time
        // the next line executes.
        Observable.just(okResponse).subscribe(ok);
        assertSame(okResponse, ok.success);
        assertNull(ok.bad);
        assertTrue(events.received.isEmpty());

        Recorder expired = new Recorder();
        BasicResponse<String> expiredResponse = response(ServerCode.CODE_SESSION_EXCEPTION, "用户未登录或者session过期");
        Observable.just(expiredResponse).subscribe(expired);
        assertNull(expired.success);
        assertSame(expiredResponse, expired.bad);
        assertEquals(ServerCode.CODE_SESSION_EXCEPTION, events.received.get(0).code);
        assertEquals("用户未登录或者session过期", events.received.get(0).message);

        Recorder refused = new Recorder();
        // A ConnectException stands for an unreachable server. It is mapped to
        // SystemError.NETWORK_ERROR and becomes the second posted event.
        Observable.<BasicResponse<String>>error(new ConnectException("Connection refused")).subscribe(refused);
        assertNull(refused.success);
        assertEquals(SystemError.NETWORK_ERROR, refused.bad.code);
        assertEquals(SystemError.NETWORK_ERROR, events.received.get(1).code);
        assertEquals("请检查当前网络", events.received.get(1).message);
        assertEquals(2, events.received.size());

        // An observer typed to a response subclass gets its error in that type.
        final List<NamedResponse> named = new ArrayList<>();
        // The anonymous subclass's bridge method casts the argument to NamedResponse. So the error
        // response DefaultObserver builds must really be a NamedResponse, or a ClassCastException
        // is thrown before named.add.
        Observable.<NamedResponse>error(new ConnectException("Connection refused")).subscribe(new DefaultObserver<NamedResponse>() {
            @Override
            public void onSuccess(NamedResponse response) {
            }

            @Override
            public void onBadServer(NamedResponse response) {
                named.add(response);
            }

            @Override
            public void onComplete() {
            }
        });
        assertEquals(SystemError.NETWORK_ERROR, named.get(0).code);
    }
}
