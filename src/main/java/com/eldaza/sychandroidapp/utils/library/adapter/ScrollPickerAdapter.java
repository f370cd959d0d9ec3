/*
 * Supplies the rows of a picker RecyclerView and carries the picker's settings. Callers configure
 * everything through ScrollPickerAdapterBuilder, whose setters write straight into one adapter
 * instance; build() hands that same instance out. When the adapter is attached, ScrollPickerView
 * reads the offset, divider colour and listener through the public getters. Row positions are
 * shifted by the offset: getItem maps each position back to a data index and returns null outside
 * the data, and onBindViewHolder stores that item as the row's tag so the view can tell data rows
 * from padding rows.
 */
package com.eldaza.sychandroidapp.utils.library.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollPickerView 的适配器: 数据前后各补 selectedItemOffset 个空行, 使首尾数据都能滚到选中行。
 * 每行的 tag 是该行的数据(空行为 null)。
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ScrollPickerAdapterHolder> {

    /**
     * Used only to build the default TextView row and convert its sizes to pixels.
     */
    private Context mContext;
    /**
     * The adapter's own list. The builder fills it with clear() then addAll(), so later edits to
     * the caller's list do not reach the adapter.
     */
    private List<T> mDataList = new ArrayList<T>();
    /**
     * The number of padding rows on each side of the data. ScrollPickerView copies this value
     * once, in setAdapter.
     */
    private int mSelectedItemOffset;
    /**
     * ScrollPickerView parses this with Color.parseColor when the adapter is attached; a null
     * value leaves the view's own line colour in place.
     */
    private String mLineColor = "#DDDDDD";
    private ItemViewProvider<T> mViewProvider;
    private OnScrollListener mOnScrollListener;

    /**
     * Private, so instances come only from ScrollPickerAdapterBuilder.
     */
    private ScrollPickerAdapter(Context context) {
        mContext = context;
    }

    /**
     * ScrollPickerView takes the measured height of its first child as the height of every row, so
     * rows from an ItemViewProvider should all be the same height.
     */
    @NonNull
    @Override
    public ScrollPickerAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (mViewProvider != null) {
            itemView = mViewProvider.onCreateView(parent);
        } else {
            TextView textView = new TextView(mContext);
            // 44dp is converted with the display density; for example, at a density of 3 this
            // gives 132 px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    mContext.getResources().getDisplayMetrics());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 选中行为黑色, 其余为灰色
            textView.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{Color.parseColor("#333333"), Color.parseColor("#999999")}));
            itemView = textView;
        }
        return new ScrollPickerAdapterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollPickerAdapterHolder holder, int position) {
        T item = getItem(position);
        // Rows with a null tag (padding rows) are ignored by ScrollPickerView for clicks and
        // selection.
        holder.itemView.setTag(item);
        // A recycled view may still be marked selected from its previous position;
        // ScrollPickerView marks the centred row again in notifySelected.
        holder.itemView.setSelected(false);
        if (mViewProvider != null) {
            mViewProvider.onBindView(holder.itemView, item);
        } else {
            ((TextView) holder.itemView).setText(item == null ? "" : String.valueOf(item));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with an offset of 2 give 2 + 5 + 2 = 9 rows.
        return mDataList.size() + mSelectedItemOffset * 2;
    }

    private T getItem(int position) {
        // With an offset of 2 and 5 items, positions 0 and 1 map to indexes -2 and -1 (null),
        // position 2 maps to item 0, and positions 7 and 8 map to indexes 5 and 6 (null).
        int index = position - mSelectedItemOffset;
        if (index < 0 || index >= mDataList.size()) {
            return null;
        }
        return mDataList.get(index);
    }

    /**
     * 选中行上方的行数, 可见行数为 2 * offset + 1
     */
    public int getSelectedItemOffset() {
        return mSelectedItemOffset;
    }

    public String getDivideLineColor() {
        return mLineColor;
    }

    public OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    public static class ScrollPickerAdapterHolder extends RecyclerView.ViewHolder {
        ScrollPickerAdapterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 选中行改变(停止滚动或点击某行)时回调, 参数为选中行的 View
     */
    public interface OnScrollListener {
        void onScrolled(View currentItemView);
    }

    /**
     * 自定义行的 View, 为 null 时每行是一个居中的 TextView
     */
    public interface ItemViewProvider<T> {
        View onCreateView(ViewGroup parent);

        void onBindView(View view, T itemData);
    }

    /**
     * Each builder wraps a single adapter created in its constructor, so setters called after
     * build() still change the adapter that was returned.
     */
    public static class ScrollPickerAdapterBuilder<T> {

        private ScrollPickerAdapter<T> mAdapter;

        public ScrollPickerAdapterBuilder(Context context) {
            mAdapter = new ScrollPickerAdapter<T>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<? extends T> dataList) {
            // ArrayList.addAll throws NullPointerException for a null list.
            mAdapter.mDataList.clear();
            mAdapter.mDataList.addAll(dataList);
            return this;
        }

        /**
         * This must be set before the adapter is given to ScrollPickerView, which keeps its own
         * copy of the value.
         */
        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            mAdapter.mSelectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            mAdapter.mLineColor = color;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(ItemViewProvider<T> viewProvider) {
            mAdapter.mViewProvider = viewProvider;
            return this;
        }

        /**
         * Like the offset, the listener is read by ScrollPickerView only in setAdapter.
         */
        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            mAdapter.mOnScrollListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            return mAdapter;
        }
    }
}
