/*
 * Static helpers that open one of two in-app web view screens. Each helper puts the page URL and
 * title into the Intent extras and starts the screen. The questionnaire variant also passes an
 * order id and a payment flag.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;
import android.content.Intent;

import com.eldaza.sychandroidapp.module.agreement.QuestionnaireWebViewActivity;
import com.eldaza.sychandroidapp.module.agreement.WebViewActivity;

public class ActivityJumpUtils {

    public static void openQuestionnaireWebView(Context context, String url, String title,String orderId,boolean needToPay) {
        Intent intent = new Intent(context, QuestionnaireWebViewActivity.class);
        // Extra keys are case-sensitive strings, and both helpers use the same "Url" and "Title"
        // keys.
        intent.putExtra("Url",url);
        intent.putExtra("Title",title);
        intent.putExtra("orderId",orderId);
        intent.putExtra("needToPay",needToPay);
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
        context.startActivity(intent);
    }

    public static void openWebViewActivity(Context context, String url,String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Url",url);
        intent.putExtra("Title",title);
        context.startActivity(intent);
    }
}
