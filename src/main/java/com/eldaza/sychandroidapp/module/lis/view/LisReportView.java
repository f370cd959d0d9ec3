/*
 * Callback contract for a report screen, which receives either a list of LisReportResult entries
 * or an error message to display.
 */
package com.eldaza.sychandroidapp.module.lis.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.lis.entity.LisReportResult;

import java.util.List;

public interface LisReportView extends BaseView {
    void onGetLisReport(List<LisReportResult> list);

    void showErrorView(String message);
}
