/*
 * Callbacks WaitingPresenter uses to deliver a waiting query: the result list on success, or the
 * server's error text.
 */
package com.eldaza.sychandroidapp.module.waiting.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.waiting.entity.WaitingResult;

import java.util.List;

public interface WaitingView extends BaseView {
    /**
     * 排队候诊回调
     *
     * @param waitingList
     */
    void onGetWaiting(List<WaitingResult> waitingList);

    //显示错误界面
    void showErrorView(String errorInfo);
}
