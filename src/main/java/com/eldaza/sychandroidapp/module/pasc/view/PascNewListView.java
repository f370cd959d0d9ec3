/*
 * Receives the list fetched by PascNewListPresenter, exactly as the server returned it in
 * response.data.
 */
package com.eldaza.sychandroidapp.module.pasc.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.pasc.entity.PascListResult;

import java.util.List;

/**
 * pasc检查报告列表-view
 */
public interface PascNewListView extends BaseView {
    void onGetPascs(List<PascListResult> pascResults);
}
