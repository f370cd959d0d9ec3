/*
 * Callbacks through which BindPatientPresenter reports bind, create and error outcomes, each with
 * a display message.
 */
package com.eldaza.sychandroidapp.module.medical.view;

import com.eldaza.sychandroidapp.base.BaseView;

public interface BindPatientView extends BaseView {
    void onBindSuccess(String message);

    void showErrorView(String message);

    void onCreateSuccess(String message);
}
