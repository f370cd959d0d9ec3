package com.eldaza.android.library.widget.convenientbanner.holder;

/**
 * 创建ViewHolder的接口
 */
public interface CBViewHolderCreator<Holder> {

    /**
     * 创建Holder对象
     */
    Holder createHolder();

}
