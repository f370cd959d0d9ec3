/*
 * Callback contract for fetching services: the status, message and GetServicesResult list on
 * success, or an ErrorBundle on failure.
 */
package com.eldaza.sychandroidapp.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.main.entity.GetServicesResult;
import com.eldaza.sychandroidapp.network.ErrorBundle;

import java.util.List;

public interface GetServiceView extends BaseView {
    void onSuccess(int status, String message, List<GetServicesResult> mServicesList);

    void onFailure(ErrorBundle errorException);
}
