package com.alrevik.sy.payLib.ui.presenter;

import com.alrevik.sy.payLib.common.mvp.presenter.ABasePresenter;
import com.alrevik.sy.payLib.param.PayParams;
import com.alrevik.sy.payLib.ui.view.IPayView;

/**
 * @introduction 支付 Presenter 抽象类
 */
public abstract class APayPresenter extends ABasePresenter<IPayView>{

    /**
     * 唤起支付
     * @param payType       支付类型
     * @param params        支付所需参数
     */
    public abstract void startPay(int payType, PayParams params);

    /**
     * 唤起支付宝
     * @param params      传入的是订单参数
     */
    public abstract void startAliPay(PayParams params);

    /**
     * 唤起微信支付
     * @param params        传入的是订单参数
     */
    public abstract void startWxPay(PayParams params);
}
