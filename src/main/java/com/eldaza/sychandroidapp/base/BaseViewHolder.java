/*
 * Base holder that binds its item view with ButterKnife in the constructor and receives each item
 * through updateItem.
 */
package com.eldaza.sychandroidapp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T extends BaseAdapterData> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected BaseRecyclerAdapter mAdapter;

    public BaseViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView);
        mContext = itemView.getContext();
        mAdapter = adapter;
        // These hooks run inside the superclass constructor, before a subclass's own field
        // initializers, so they must not rely on such fields.
        initBeforViews();
        ButterKnife.bind(this, itemView);
        initViews();
    }

    public void initBeforViews() {
    }

    public void initViews() {
    }

    public abstract void updateItem(T data, int position);

    public abstract int getContentViewId();
}
