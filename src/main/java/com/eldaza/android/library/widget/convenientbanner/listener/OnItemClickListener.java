package com.eldaza.android.library.widget.convenientbanner.listener;

/**
 * item点击监听事件
 */

public interface OnItemClickListener {

    /**
     * 点击回调
     */
    void onItemClick(int position);

}
