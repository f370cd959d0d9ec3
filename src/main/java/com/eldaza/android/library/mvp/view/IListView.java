package com.eldaza.android.library.mvp.view;

import java.util.List;

/**
 * 分页加载的View接口
 */
public interface IListView<T> extends IBaseView {

    /**
     * 设置数据
     */
    void setData(List<T> mDataList);

    /**
     * 设置是否加载更多
     * 每页加载数据小于每页加载项个数时，会设置为false
     * 在loadFinish()方法获取是否需要加载更多控制列表显示
     */
    void setLoadMore(boolean isLoadMore);

    /**
     * 数据加载完成，处理页面状态
     */
    void loadFinish();

    /**
     * 显示空数据页面
     */
    void showEmptyView();

    /**
     * 显示加载错误页面
     */
    void showErrorVew(String errorMsg);

}
