/*
 * Callback contract a view implements to receive a list of LisListsResult entries, on top of what
 * BaseView declares.
 */
package com.eldaza.sychandroidapp.module.lis.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;

import java.util.List;

public interface LisNewListView extends BaseView {

    void onGetPascs(List<LisListsResult> results);
}
