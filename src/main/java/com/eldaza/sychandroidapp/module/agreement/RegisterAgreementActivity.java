/*
 * Shows an agreement page and reports the user's choice to the caller through the activity result
 * code. onCreate binds the views and reads the String id extra. It loads the URL stored under
 * "url_"+id and reads the accept result code from the type extra. Refuse returns 2 and agree
 * returns the accept code, and both then finish the screen.
 */
package com.eldaza.sychandroidapp.module.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

public class RegisterAgreementActivity extends AppCompatActivity {

    WebView webView;

    Button btnAgree;

    //同意
    public int ACCEPT_AGREEMENT_TYPE = 1;
    //拒绝
    public int REFUSE_AGREEMENT_TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreenment_register);
        ButterKnife.bind(this);

        // When the screen is shown as a dialog, a touch outside closes it without setting a
        // result, so the caller receives RESULT_CANCELED.
        setFinishOnTouchOutside(true);

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        // The caller may choose the accept result code, which defaults to 1. Refusal always
        // returns 2.
        ACCEPT_AGREEMENT_TYPE = intent.getIntExtra("type",1);
        String name = (String) SharedPrefUtils.getParam("name_"+id,"");
        String url = (String) SharedPrefUtils.getParam("url_"+id,"");

        webView.loadUrl(url);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                setResult(REFUSE_AGREEMENT_TYPE);
                finish();
                break;
            case R.id.btn_agree:
                setResult(ACCEPT_AGREEMENT_TYPE);
                finish();
                break;
        }
    }
}
