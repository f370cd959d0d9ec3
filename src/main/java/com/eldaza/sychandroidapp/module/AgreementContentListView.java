/*
 * Screen contract for agreement content: one method receives the agreement text, the other an
 * error message.
 */
package com.eldaza.sychandroidapp.module;

import com.eldaza.sychandroidapp.base.BaseView;

public interface AgreementContentListView extends BaseView {
    void showErrorView(String msg);
    void onResult(String userAgreementInfo);
}
