package com.eldaza.android.library.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 数据内容Holder的基类
 */
public interface Holder<T> {

    /**
     * 创建view
     */
    View createView(Context context);

    /**
     * 更新数据
     */
    void UpdateUI(Context context, int position, T data);

}
