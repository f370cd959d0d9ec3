/*
 * Callback contract through which a presenter hands a loaded list of DeptDoctorInfoBean entries to
 * its screen.
 */
package com.eldaza.sychandroidapp.module.putreg.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.putreg.data.DeptDoctorInfoBean;

import java.util.List;

public interface DeptDoctorView extends BaseView {
    void onDeptDoctorInfoBeans(List<DeptDoctorInfoBean> deptDoctorInfoBeanList);
}
