package com.alrevik.sy.payLib.ui.view;

import com.alrevik.sy.payLib.alipay.PayResult;
import com.alrevik.sy.payLib.common.mvp.view.IBaseView;

/**
 * @introduction 支付 view 接口
 */
public interface IPayView extends IBaseView {

    /**
     * 支付宝支付结果回调
     * @param result     支付结果
     */
    void onAliPayResult(PayResult result);
}
