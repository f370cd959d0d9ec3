package com.eldaza.sychandroidapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldaza.android.library.ciphering.Crypt;
import com.eldaza.android.library.storage.ClientOtherSharePreference;
import com.eldaza.android.library.storage.CommonSharePreference;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.utils.MDDialogHelper;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import hospital.HospitalServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: one server replacement for the whole run, the app pointed at it
 * through the sych.server setting, users set up through the server's own calls, waiting on the main
 * looper, and what a screen shows.
 */
public final class TestHost {
    private static final Random RANDOM = new Random();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static HospitalServer server;

    private TestHost() {
    }

    public static synchronized HospitalServer server() throws Exception {
        if (server == null) {
            // As on a phone, Retrofit hands its callbacks to the main thread.
            System.setProperty("java.vm.name", "Dalvik");
            server = HospitalServer.start(0);
            System.setProperty("sych.server", server.url());
        }
        return server;
    }

    public static String newPhone() {
        return "13" + String.format("%09d", RANDOM.nextInt(1000000000));
    }

    /** Signs a user up through the server's own calls, the password encoded as the app sends it. */
    public static void signUp(String phone, String password) throws Exception {
        post("med/user/getSignUpSmToken", "phone", phone);
        post("med/user/signUp", "phone", phone, "smsToken", server().smsCode(phone),
                "password", Crypt.xxteaEncode(password, Constants.CRYPT_KEY), "channel", Constants.channel);
    }

    /**
     * A fresh user signed up and logged in through passwdLogin, the session stored as
     * LoginActivity.onLoginSuccess stores it; returns the phone.
     */
    public static String logIn() throws Exception {
        String phone = newPhone();
        signUp(phone, "secret1");
        JsonObject login = post("med/user/passwdLogin", "loginid", phone,
                "password", Crypt.xxteaEncode("secret1", Constants.CRYPT_KEY)).getAsJsonObject("data");
        SharedPrefUtils.setParam("userid", login.get("userid").getAsString());
        SharedPrefUtils.setParam("sessionid", login.get("sessionid").getAsString());
        SharedPrefUtils.setParam("expireTime", login.get("expireTime").getAsString());
        SharedPrefUtils.setParam("phone", phone);
        return phone;
    }

    public static String session() {
        return (String) SharedPrefUtils.getParam("sessionid", "");
    }

    /** A form POST to the server's /sychapi/ with the stored session; fails unless it answers code 0. */
    public static JsonObject post(String call, String... form) throws Exception {
        return postAs(session(), call, form);
    }

    /** As post, with another session than the stored one. */
    public static JsonObject postAs(String session, String call, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(server().url() + "/sychapi/" + call)
                .header("x-sychapi-sessionid", session).post(body.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(call + ": " + reply, 0, reply.get("code").getAsInt());
            return reply;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts a user sees in a view tree, laid out at phone size first. */
    public static String texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Every view of this type in a tree, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The text a TextView of the screen shows. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view in a tree that shows exactly this text. */
    public static View withText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The intent of the screen the activity started last, checked to be that screen. */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen the activity started last, as Android would. */
    public static <T extends Activity> T start(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Static state lives as long as an app's process, here as long as the test JVM: cleared after
     * each test, so no test sees an earlier one's subscribers, preferences, dialog or blocked clicks.
     */
    public static void reset() throws Exception {
        set(EventBus.class, "defaultInstance", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(CommonSharePreference.class, "sharedPreferences", null);
        set(ClientOtherSharePreference.class, "sharedPreferences", null);
        set(MDDialogHelper.class, "mSessionExpiredDialog", null);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
