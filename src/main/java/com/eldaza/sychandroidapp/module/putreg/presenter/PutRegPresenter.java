/*
 * Submits a registration booking. putReg puts eleven of its twelve arguments into a string map
 * under the server's key names and sends it with observerAPI.putSortReg through the activity's
 * setThread and bindToLifecycle transformers. It then returns the PutRegResult to onPutRegComplete
 * together with payments, which is not sent. A server error goes to the view's showError with the
 * response message. The loading indicator opened before the request is closed only in onComplete.
 */
package com.eldaza.sychandroidapp.module.putreg.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;
import com.eldaza.sychandroidapp.module.putreg.view.PutRegView;

import java.util.HashMap;
import java.util.Map;

/**
 * Class description:挂号接口
 */
public class PutRegPresenter extends BasePresenter<PutRegView> {

    public PutRegPresenter(PutRegView putReg) {
        super(putReg);
    }

    /**
     * 挂号
     * @param ptid               就诊人id
     * @param deptId             二级科室code
     * @param deptName           二级科室name
     * @param doctorCode         医生代号
     * @param doctorName         医生姓名
     * @param startTime          开始时间
     * @param orderChannelCode   号段编码
     * @param userid             用户id
     * @param date               出诊日期
     * @param regToken           挂号token
     * @param payments           费用，挂号完成后原样回传
     * @param questionnaireId    问卷调查id
     */
    public void putReg(String ptid, String deptId, String deptName, String doctorCode, String doctorName, String startTime, int orderChannelCode, String userid, String date, String regToken, final String payments, String questionnaireId) {
        // Neither onSuccess nor onBadServer closes this indicator; it depends on onComplete being
        // called.
        mPresentView.onStartLoading("正在挂号...");
        Map<String, String> map = new HashMap<>();
        map.put("ptId", ptid);//	就诊人id
        map.put("deptId", deptId);//	二级科室code
        map.put("deptName", deptName);//	二级科室name
        // Several keys differ from the parameter names: doctorCode goes as specCode, doctorName as
        // specName, orderChannelCode as orderChannel and date as visitingDate.
        map.put("specCode", doctorCode);//	医生代号
        map.put("specName", doctorName);//	医生姓名
        map.put("startTime", startTime);//	号段起始时间
        // The int code is converted with String.valueOf, so 3 is sent as "3".
        map.put("orderChannel", String.valueOf(orderChannelCode));//	号段编码
        map.put("userid", userid);//	用户id
        map.put("visitingDate", date);//	出诊日期
        map.put("regToken", regToken);//	排班token
        // questionnaireId is put as given; if it is null, HashMap stores the null value under this
        // key.
        map.put("questionnaireId", questionnaireId);
        observerAPI.putSortReg(map)
                .compose(mActivity.<BasicResponse<PutRegResult>>setThread())
                .compose(mActivity.<BasicResponse<PutRegResult>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<PutRegResult>>() {
                    @Override
                    public void onSuccess(BasicResponse<PutRegResult> respone) {
                        // payments is captured from putReg by this anonymous observer, which is
                        // why the parameter is declared final.
                        mPresentView.onPutRegComplete(respone.data, payments);
                    }

                    @Override
                    public void onBadServer(BasicResponse<PutRegResult> respone) {
                        super.onBadServer(respone);
                        mPresentView.showError(respone.msg);
                    }

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                });
    }


}
