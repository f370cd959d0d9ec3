/*
 * Shows one agreement page, looked up by an integer id, and makes continuing depend on a consent
 * toggle. initBeforViews reads the id from the intent and loads the title and URL stored in
 * SharedPrefUtils under "name_"+id and "url_"+id. initViews then shows both with the agree button
 * disabled. Each tap on the consent row switches the flag, the checkbox image and the button state
 * together. Agreeing opens DeptsActivity and closes this screen.
 */
package com.eldaza.sychandroidapp.module.agreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.putreg.DeptsActivity;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

public class AgreementActivity extends BaseActivity {

    WebView webView;
    TextView toolbarTitle;
    LinearLayout linSelectAgreement;
    ImageView imageSelectAgreement;
    Button btnAgree;
    /**
     * Mirrors the agree button's enabled state: both start false and are always changed together.
     */
    private boolean isSelectAgree = false;
    int id;
    String name,url;

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        // A missing id falls back to 0, which makes the keys "name_0" and "url_0". An absent key
        // yields an empty string.
        id = getIntent().getIntExtra("id",0);
        name = (String) SharedPrefUtils.getParam("name_"+id,"");
        url = (String) SharedPrefUtils.getParam("url_"+id,"");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setText(name);
        webView.loadUrl(url);
        linSelectAgreement.setVisibility(View.VISIBLE);
        //默认没有勾选
        btnAgree.setSelected(false);
        btnAgree.setEnabled(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreenment;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_select_agreement:
                // Each tap inverts the flag and sets the image, selected state and enabled state
                // to match it, so the agree button is clickable only while consent is checked.
                if(isSelectAgree){
                    isSelectAgree = false;
                    imageSelectAgreement.setBackgroundResource(R.drawable.deposit_btn_unchecked);
                    btnAgree.setSelected(false);
                    btnAgree.setEnabled(false);
                }else{
                    isSelectAgree = true;
                    imageSelectAgreement.setBackgroundResource(R.drawable.deposit_btn_checked);
                    btnAgree.setSelected(true);
                    btnAgree.setEnabled(true);
                }
                break;
            // Only reachable while the button is enabled, that is, after consent has been checked.
            case R.id.btn_agree:
                switchActivity(DeptsActivity.class);
                finish();
                break;
        }
    }
}
