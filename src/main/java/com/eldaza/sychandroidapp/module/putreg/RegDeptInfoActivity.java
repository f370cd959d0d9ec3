package com.eldaza.sychandroidapp.module.putreg;

import android.webkit.WebView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

/**
 * 科室介绍: the "deptName" extra is the title, the "deptInfo" extra the HTML shown below it.
 */
public class RegDeptInfoActivity extends BaseActivity {
    CommonTitleView commonTitle;
    WebView deptInfoWebView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_reg_dept_info;
    }

    @Override
    public void initViews() {
        super.initViews();
        String deptName = getIntent().getStringExtra("deptName");
        String deptInfo = getIntent().getStringExtra("deptInfo");
        commonTitle.setTitle(deptName);
        // Wrapped like the notice in DeptSpecActivity so it fits the screen width.
        String content = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">" +
                "<style> img{max-width:100%;}</style></head><body>" +
                deptInfo + "</body></html>";
        deptInfoWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
