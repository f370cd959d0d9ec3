/*
 * RecyclerView adapter for mixed item types. Each item's getItemViewType is a layout id, and the
 * holder class registered for that id is built by reflection. Holders must declare a public
 * constructor taking (View, BaseRecyclerAdapter).
 */
package com.eldaza.sychandroidapp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表: 每种数据的类型即布局id, 由registerHolder登记的holder显示
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<BaseAdapterData> mData = new ArrayList<>();
    private SparseArray<Class<? extends BaseViewHolder>> mHolders = new SparseArray<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void registerHolder(Class<? extends BaseViewHolder> holderClass, int layoutId) {
        // Registering a layout id twice replaces the earlier holder class.
        mHolders.put(layoutId, holderClass);
    }

    public void setData(List<?> data) {
        mData.clear();
        for (Object item : data) {
            // Items are copied into the adapter's own list. An item that does not implement
            // BaseAdapterData throws ClassCastException here.
            mData.add((BaseAdapterData) item);
        }
        notifyDataSetChanged();
    }

    public void addData(BaseAdapterData data) {
        mData.add(data);
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        try {
            // An unregistered layout id makes mHolders.get return null, and the resulting
            // exception is rethrown as IllegalStateException naming the id.
            return mHolders.get(viewType).getConstructor(View.class, BaseRecyclerAdapter.class).newInstance(view, this);
        } catch (Exception e) {
            throw new IllegalStateException("No holder for layout " + viewType, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.updateItem(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
