/*
 * Fetches department data for registration: a department's basic information, its third-level
 * specialties from a start date, the time slots of one schedule, and the registration
 * questionnaire switch. Each method puts its arguments in a string map and sends it through
 * observerAPI with the activity's setThread and bindToLifecycle transformers. It then hands
 * respone.data to one DeptSpecView callback. Only queryDeptSpecs and queryDeptSort show a loading
 * indicator, and they open it before the request rather than on subscription. queryDepts and
 * queryDeptSpecs toast the server message on a server error, while queryDeptSort and
 * getRegQuestionnaireSwitch do not.
 */
package com.eldaza.sychandroidapp.module.putreg.presenter;

import android.widget.Toast;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.putreg.data.DeptInfoShowBean;
import com.eldaza.sychandroidapp.module.putreg.data.RegQuestionnaireSwitchBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptSpecsResult;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;
import com.eldaza.sychandroidapp.module.putreg.entity.SourceTimeBean;
import com.eldaza.sychandroidapp.module.putreg.view.DeptSpecView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class description:三级科室信息、科室详情
 */
public class DeptSpecPresenter extends BasePresenter<DeptSpecView> {
    public DeptSpecPresenter(DeptSpecView deptSpec) {
        super(deptSpec);
    }

    /**
     * 查询三级科室基本信息
     * @param userid          用户ID
     * @param hospDeptCode      科室code
     */
    public void queryDepts(String userid, String hospDeptCode) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("hospDeptCode", hospDeptCode);
        // No loading indicator is opened for this request, and onComplete below does nothing, so
        // the view only hears about success or a server error.
        observerAPI.queryDeptInfo(map)
                .compose(mActivity.<BasicResponse<DeptInfoShowBean>>setThread())
                .compose(mActivity.<BasicResponse<DeptInfoShowBean>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<DeptInfoShowBean>>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                               }

                               @Override
                               public void onSuccess(BasicResponse<DeptInfoShowBean> respone) {

                                   // Only respone.data is passed on; the response message is used
                                   // just in the error toast.
                                   mPresentView.onDeptInfoShowBeanResult(respone.data);

                               }

                               @Override
                               public void onBadServer(BasicResponse<DeptInfoShowBean> respone) {
                                   super.onBadServer(respone);

                                   Toast.makeText(mActivity, respone.msg, Toast.LENGTH_LONG).show();
                               }

                               @Override
                               public void onComplete() {

                               }

                           }

                );

    }

    /**
     * 查询三级科室信息
     * @param userid        用户ID
     * @param twoDeptType      二级科室检索类型
     * @param twoDeptId      二级科室检索条件
     * @param startDate     出诊起始日期
     * @param parentDeptId   父级科室id
     */
    public void queryDeptSpecs(String userid, String twoDeptType, String twoDeptId, String startDate, String parentDeptId) {
        // Loading starts before the request is built, not in onSubscribe; the onSuccess,
        // onBadServer and onComplete paths below all close it, so onStopLoading may run twice for
        // one request.
        mPresentView.onStartLoading("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("twoDeptType", twoDeptType);
        // parentDeptId is sent under the key oneDeptId.
        map.put("twoDeptId", twoDeptId);
        map.put("startDate", startDate);
        map.put("oneDeptId", parentDeptId);

        observerAPI.queryDeptSpecsList(map)
                .compose(mActivity.<BasicResponse<List<DeptSpecsResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<DeptSpecsResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<DeptSpecsResult>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DeptSpecsResult>> respone) {

                        // The list is delivered before the indicator is closed, so the view fills
                        // its list while loading is still showing.
                        mPresentView.onGetDeptSpec(respone.data);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DeptSpecsResult>> respone) {
                        super.onBadServer(respone);
                        mPresentView.onStopLoading();
                        Toast.makeText(mActivity, respone.msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                });
    }

    /**
     * Loads the time slots of one schedule, identified by regToken, for a visit date.
     * childPosition is not sent to the server; the observer captures it, which is why it is final,
     * and hands it back with the slots so the view knows which position the request was made for.
     */
    public void queryDeptSort( String userid, String regToken, String visitingDate, final int childPosition) {
        mPresentView.onStartLoading("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);//	登录成功后返回的用户id
        map.put("regToken", regToken);//	排班token
        // The visitingDate argument travels under the key visitDate, whereas putReg sends its date
        // under visitingDate.
        map.put("visitDate", visitingDate);//	出诊日期
        observerAPI.deptSort(map)
                .compose(mActivity.<BasicResponse<List<SourceTimeBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<SourceTimeBean>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<SourceTimeBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<SourceTimeBean>> respone) {
                        mPresentView.onSourceTimeBeanResult(respone.data, childPosition);
                        mPresentView.onStopLoading();
                    }

                    // On a server error the indicator is closed, but unlike queryDeptSpecs no
                    // toast is shown and the view gets no error callback.
                    @Override
                    public void onBadServer(BasicResponse<List<SourceTimeBean>> respone) {
                        super.onBadServer(respone);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                });
    }

    /**
     * 获取问卷开关
     */
    public void getRegQuestionnaireSwitch(String userid, final PutRegResult putRegResult, final String payment) {
        // Only userid is sent; putRegResult and payment are not part of the request and are
        // captured by the observer so they can be passed back with the switch value.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        observerAPI.getRegQuestionnaireSwitch(map)
                .compose(mActivity.<BasicResponse<RegQuestionnaireSwitchBean>>setThread())
                .compose(mActivity.<BasicResponse<RegQuestionnaireSwitchBean>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<RegQuestionnaireSwitchBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegQuestionnaireSwitchBean> respone) {
                        // The view receives the switch together with the registration result and
                        // payment it supplied, so it has both at hand when it reads the switch.
                        mPresentView.setRegQuestionnaireSwitchBeanSuccess(respone.data, putRegResult, payment);
                    }

                    @Override
                    public void onBadServer(BasicResponse<RegQuestionnaireSwitchBean> respone) {
                        super.onBadServer(respone);
                        // A server error is reported through setRegQuestionnaireSwitchBeanError
                        // with no message and no toast; no loading indicator is involved on either
                        // path.
                        mPresentView.setRegQuestionnaireSwitchBeanError();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
