/*
 * Receives QueryPatientsPresenter results: the patient list on success, or the server's message on
 * failure.
 */
package com.eldaza.sychandroidapp.module.medical.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;

import java.util.List;

public interface QueryPatientsView extends BaseView {
    //获取已绑定的就诊人列表
    void onGetPatients(List<QueryPatientsResult> data);

    void showErrorView(String msg);
}
