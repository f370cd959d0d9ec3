/*
 * Sends one form POST through an OkHttp client to the test server. The client's
 * HttpLoggingInterceptor is set to BODY level and writes through HttpLoggerInterceptor. The test
 * then collects the entries Robolectric's ShadowLog holds under the tag "HttpLoggerInterceptor".
 * The checks show the form body logged URL-decoded, with the space and the non-ASCII words as
 * typed, along with the response body, the status line and the request headers.
 */
package com.eldaza.android.library.retrofit.interceptor;

import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpLoggerInterceptorTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void logsTheExchangeWithParametersDecoded() throws Exception {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggerInterceptor());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        Request request = new Request.Builder()
                .url(TestHost.server().url() + "/sychapi/pub/hospital/articles")
                .post(new FormBody.Builder().add("type", "news").add("keyword", "义诊 活动").build())
                .header("X-Progress", "50%")
                .build();
        // try-with-resources closes the response after its body has been read for the check.
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("我院开展义诊活动"));
        }

        StringBuilder log = new StringBuilder();
        // ShadowLog keeps the Log calls made during the test. Joining them line by line gives one
        // text for the contains checks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLoggerInterceptor")) {
            log.append(item.msg).append('\n');
        }
        // The form is sent encoded, so this text appearing proves the logger decoded it.
        assertTrue(log.toString(), log.toString().contains("type=news&keyword=义诊 活动"));
        assertTrue(log.toString(), log.toString().contains("我院开展义诊活动"));
        assertTrue(log.toString(), log.toString().contains("<-- 200"));
        assertTrue(log.toString(), log.toString().contains("X-Progress: 50%"));
    }
}
