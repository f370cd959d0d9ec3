/*
 * Callback contract delivering two separate DeptsResult lists through distinct methods, so the
 * screen can tell which request each list answers.
 */
package com.eldaza.sychandroidapp.module.putreg.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptsResult;

import java.util.List;

public interface DeptsView extends BaseView {
    void onGetDeptsOne(List<DeptsResult> list);

    void onGetDeptsTwo(List<DeptsResult> list);
}
