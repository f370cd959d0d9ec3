/*
 * Callbacks the agreements presenter uses to deliver either the fetched agreement list or an error
 * message.
 */
package com.eldaza.sychandroidapp.module.agreement.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.agreement.entity.AgreementsResult;

import java.util.List;

public interface AgreementsView extends BaseView {
    public void onGetAgreenments(List<AgreementsResult> agreementsResults);

    public void showErrorView(String msg);
}
