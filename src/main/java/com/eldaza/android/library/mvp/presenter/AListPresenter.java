/*
 * Adds paging state to the base presenter: a page number starting at 1, a page size of 10 and the
 * item list, which the subclass fills in loadPageData.
 */
package com.eldaza.android.library.mvp.presenter;

import com.eldaza.android.library.mvp.view.IListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表视图Presenter基类
 */
@SuppressWarnings("unused")
public abstract class AListPresenter<V extends IListView, D> extends ABasePresenter<V> {

    public int page = 1;//加载更多时页面序号
    public int pageSize = 10;//单页加载数据量
    public List<D> mDataList = new ArrayList<>();//数据存储列表

    public abstract void loadPageData(boolean bInit, Map<String, String> params);
}
