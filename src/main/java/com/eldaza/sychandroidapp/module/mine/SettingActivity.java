/*
 * Settings screen whose logout button clears the stored session values, posts a RetireEvent and
 * closes the screen.
 */
package com.eldaza.sychandroidapp.module.mine;

import android.view.View;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.mine.event.RetireEvent;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    public void onViewClicked(View view) {
        // Only btn_logout is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            //退出登录
            case R.id.btn_logout:
                // The same steps as the expired-login dialog in MDDialogHelper.
                SharedPrefUtils.setParam("sessionid", "");
                SharedPrefUtils.setParam("expireTime", "");
                SharedPrefUtils.setParam("userid", "");
                // Posted after the values are emptied, so a subscriber that reads them already
                // finds them blank.
                EventBus.getDefault().post(new RetireEvent());
                finish();
                break;
        }
    }
}
