/*
 * Gives PascReportPresenter two outlets: the report detail list on success and the server's
 * message when the server reports a failure.
 */
package com.eldaza.sychandroidapp.module.pasc.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.pasc.entity.PascReportResult;

import java.util.List;

/**
 * pasc检查报表具体详情 view
 */
public interface PascReportView extends BaseView {
    void onGetPascReport(List<PascReportResult> pascReportBeans);
    void showErrorView(String message);
}
