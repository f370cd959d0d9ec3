/*
 * Checks the headers HeaderInterceptor puts on a request by running calls through a real
 * OkHttpClient whose second interceptor keeps the request instead of reaching the network. send
 * builds a POST to AppHttpClient.getServer() + "/sychapi/" + call, with a marker header x-call,
 * and returns the request as HeaderInterceptor handed it on. The tests then check three things:
 * the md5 signature, the API version and which paths get the stored session id.
 */
package com.eldaza.sychandroidapp.network;

import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.safe.ParameterSignature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    /** The signature is md5(path + form sorted by name + secret); headers set on the call are replaced. */
    @Test
    public void signatureCoversPathAndSortedForm() throws Exception {
        Request sent = send("med/user/passwdLogin", new FormBody.Builder().add("b", "2").add("a", "1").build());
        // CLIENT_SECRET is read by reflection, so the expected digest uses the same value the
        // interceptor uses without copying it into the test.
        Field secret = ParameterSignature.class.getDeclaredField("CLIENT_SECRET");
        secret.setAccessible(true);
        // The form was built with b before a, so the expected text "a=1&b=2" only matches if the
        // fields are sorted by name. The path is signed without the server and "/sychapi/" prefix.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("med/user/passwdLogin" + "a=1&b=2" + secret.get(null)).getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros, so a digest whose first byte is below 0x10 still compares
        // as 32 hex characters.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sent.header("x-sychapi-signature"));
        assertNull(sent.header("x-call"));
        assertEquals("1.0", sent.header("x-sychapi-version"));
    }

    /** The stored session goes only with query and med calls. */
    @Test
    public void sessionIdOnlyOnQueryAndMedUrls() throws Exception {
        // The session id is read from SharedPrefUtils, so it has to be stored before any call is
        // sent.
        SharedPrefUtils.setParam("sessionid", "s1");
        assertEquals("s1", send("med/reg/putReg", new FormBody.Builder().build()).header("x-sychapi-sessionid"));
        assertEquals("s1", send("query/reg/orders", new FormBody.Builder().build()).header("x-sychapi-sessionid"));
        // A pub path gets no session header, even with a non-empty form.
        assertNull(send("pub/hospital/articles", new FormBody.Builder().add("type", "phone").build()).header("x-sychapi-sessionid"));
    }

    /** Runs a call through the interceptor and returns the request it hands on. */
    private static Request send(String call, FormBody body) throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        Request request = new Request.Builder().url(AppHttpClient.getServer() + "/sychapi/" + call)
                .header("x-call", "1").post(body).build();
        // The captured request is already set when execute returns; close only releases the empty
        // response body.
        client.newCall(request).execute().close();
        return sent.get();
    }
}
