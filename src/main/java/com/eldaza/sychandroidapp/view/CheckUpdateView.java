/*
 * Callback contract for an update check: the error code, description and result on success, or an
 * ErrorBundle on failure.
 */
package com.eldaza.sychandroidapp.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.user.entity.CheckAndroidUpdateResult;
import com.eldaza.sychandroidapp.network.ErrorBundle;

public interface CheckUpdateView extends BaseView {

    void onCheckAndroidUpdate(int error_code, String error_desc, CheckAndroidUpdateResult result);

    void onError(ErrorBundle errorException);
}
