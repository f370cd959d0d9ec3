/*
 * Callback contract for a screen that receives DeptSpecsResult lists, a DeptInfoShowBean, and
 * SourceTimeBean lists tagged with an int position. It also receives the outcome of a
 * RegQuestionnaireSwitchBean request. On success that callback also passes along the PutRegResult
 * and a fee string it was given; on failure it passes nothing.
 */
package com.eldaza.sychandroidapp.module.putreg.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.putreg.data.DeptInfoShowBean;
import com.eldaza.sychandroidapp.module.putreg.data.RegQuestionnaireSwitchBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptSpecsResult;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;
import com.eldaza.sychandroidapp.module.putreg.entity.SourceTimeBean;

import java.util.List;

public interface DeptSpecView extends BaseView {
    void onGetDeptSpec(List<DeptSpecsResult> deptSpecsResults);

    void onDeptInfoShowBeanResult(DeptInfoShowBean deptInfoShowBean);

    void onSourceTimeBeanResult(List<SourceTimeBean> sourceTimeBeans, int position);

    void setRegQuestionnaireSwitchBeanSuccess(RegQuestionnaireSwitchBean regQuestionnaireSwitchBean, PutRegResult putRegResult, String medFee);
    void setRegQuestionnaireSwitchBeanError();
}
