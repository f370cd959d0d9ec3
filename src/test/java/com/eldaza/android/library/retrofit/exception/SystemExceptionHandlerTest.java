/*
 * Checks SystemExceptionHandler.handleException, which turns any Throwable into a SystemException
 * with a code and a message. Each failure kind gets its own SystemError code. A ServerException
 * keeps its own code and message. A SystemException comes back as the same object, and other
 * exceptions become SystemError.UNKNOWN. With no active network, every input, server errors
 * included, becomes SystemError.NETWORK_CONNECT.
 */
package com.eldaza.android.library.retrofit.exception;

import android.content.Context;
import android.net.ConnectivityManager;

import com.eldaza.sychandroidapp.TestHost;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemExceptionHandlerTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /**
     * Only code and message of the result are compared.
     */
    private static void assertMapped(Throwable error, int code, String message) {
        SystemException mapped = SystemExceptionHandler.handleException(error);
        assertEquals(code, mapped.code);
        assertEquals(message, mapped.message);
    }

    @Test
    public void eachErrorKindGetsItsCodeAndMessage() {
        // Retrofit's HttpException needs a Response; a 404 error with the body {} is enough to
        // build one.
        HttpException notFound = new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("application/json"), "{}")));
        assertMapped(notFound, SystemError.HTTP_ERROR, "请检查当前网络");
        assertMapped(new JsonSyntaxException("bad"), SystemError.PARSE_ERROR, "解析错误");
        assertMapped(new JSONException("bad"), SystemError.PARSE_ERROR, "解析错误");
        assertMapped(new ConnectException(), SystemError.NETWORK_ERROR, "请检查当前网络");
        assertMapped(new SSLHandshakeException("bad certificate"), SystemError.SSL_ERROR, "证书验证失败");
        // A timeout counts as HTTP_ERROR, not as ConnectException's NETWORK_ERROR, though both
        // carry the same message.
        assertMapped(new SocketTimeoutException(), SystemError.HTTP_ERROR, "请检查当前网络");
        assertMapped(new ServerException(106, "账号已在其他设备登录"), 106, "账号已在其他设备登录");
        assertMapped(new IOException("reset"), SystemError.UNKNOWN, "未知错误");
        SystemException already = new SystemException(105, "已处理");
        // assertSame: the given SystemException is returned itself, not wrapped or copied.
        assertSame(already, SystemExceptionHandler.handleException(already));
    }

    @Test
    public void withoutNetworkEveryErrorIsNoConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow clears the active network info. With it null, the handler answers
        // NETWORK_CONNECT whatever the error.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertMapped(new JsonSyntaxException("bad"), SystemError.NETWORK_CONNECT, "请检查当前网络");
        assertMapped(new ServerException(106, "账号已在其他设备登录"), SystemError.NETWORK_CONNECT, "请检查当前网络");
    }
}
