/*
 * Shows a fixed window of rows and keeps one data row centred as the selection. setAdapter copies
 * the offset, line colour and listener from a ScrollPickerAdapter. onMeasure then takes the first
 * child's height as the row height and sizes the view to 2 * offset + 1 rows; draw and the
 * first-layout selection both wait for that height. Selection changes by two routes. When
 * scrolling becomes idle, the nearest row is smooth-scrolled to the centre and notifySelected runs
 * once it is exactly centred. A click scrolls the tapped row to the centre at once and then
 * notifies.
 */
package com.eldaza.sychandroidapp.utils.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eldaza.sychandroidapp.utils.library.adapter.ScrollPickerAdapter;

/**
 * 竖直滚动选择器: 显示 2 * offset + 1 行, 中间一行为选中行, 上下画分割线。
 * 停止滚动时把最近的一行对齐到选中行, 点击某行则直接选中该行, 选中后回调适配器的 OnScrollListener。
 * 布局管理器由使用者设置(LinearLayoutManager), 高度按行高自动计算。
 */
public class ScrollPickerView extends RecyclerView {

    /**
     * The constructor gives this paint a default colour and a 1dp stroke; setAdapter may replace
     * the colour.
     */
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedItemOffset;
    /**
     * Stays 0 until a measure pass finds at least one child; until then, draw skips the lines and
     * onLayout does not make the first selection.
     */
    private int mItemHeight;
    private ScrollPickerAdapter.OnScrollListener mOnScrollListener;
    /**
     * Reset on each setAdapter, so the next layout reports an initial selection for the new
     * adapter.
     */
    private boolean mFirstSelected;

    private final OnClickListener mItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null tag marks a padding row, which is never selected.
            if (v.getTag() == null) {
                return;
            }
            // scrollBy moves the rows immediately, so the clicked row is the nearest one when
            // notifySelected looks for it.
            scrollBy(0, getCenterOffset(v));
            notifySelected();
        }
    };

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type keeps the offset, listener and line colour from the previous
        // picker adapter.
        if (adapter instanceof ScrollPickerAdapter) {
            ScrollPickerAdapter pickerAdapter = (ScrollPickerAdapter) adapter;
            mSelectedItemOffset = pickerAdapter.getSelectedItemOffset();
            mOnScrollListener = pickerAdapter.getOnScrollListener();
            if (pickerAdapter.getDivideLineColor() != null) {
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                mLinePaint.setColor(Color.parseColor(pickerAdapter.getDivideLineColor()));
            }
            mFirstSelected = false;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (getChildCount() > 0) {
            // For example, 132 px rows with an offset of 2 give a height of 132 * 5 = 660 px; the
            // measured width is kept.
            mItemHeight = getChildAt(0).getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), mItemHeight * (mSelectedItemOffset * 2 + 1));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 第一次显示时选中第一项
        if (!mFirstSelected && mItemHeight > 0 && getChildCount() > 0) {
            // notifySelected picks the row nearest the centre, which at the initial scroll
            // position is data item 0, because the offset puts exactly that many padding rows
            // above it.
            mFirstSelected = true;
            notifySelected();
        }
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        // Rows re-attach whenever they are recycled, so the shared listener is set again on each
        // attach.
        child.setOnClickListener(mItemClickListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View nearest = findNearestView();
        if (nearest == null) {
            return;
        }
        // A positive value means the row's centre is below the view's centre, so scrolling by that
        // amount moves it up into place.
        int offset = getCenterOffset(nearest);
        if (offset != 0) {
            // 对齐后再次回到 IDLE 时回调
            smoothScrollBy(0, offset);
        } else {
            notifySelected();
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (mItemHeight > 0) {
            // For example, 132 px rows with an offset of 2 put the lines at 264 and 396, enclosing
            // the middle row.
            float top = mItemHeight * mSelectedItemOffset;
            float bottom = top + mItemHeight;
            c.drawLine(0, top, getWidth(), top, mLinePaint);
            c.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }

    private int getCenterOffset(View child) {
        // For example, in a 660 px view (centre 330), a row spanning 264 to 396 gives 0, and a row
        // spanning 300 to 432 gives 366 - 330 = 36; integer division truncates odd sums.
        return (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
    }

    private View findNearestView() {
        View nearest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getCenterOffset(child));
            // Strict comparison means that when two rows are equally distant, the earlier child
            // wins.
            if (distance < minDistance) {
                minDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void notifySelected() {
        View selected = findNearestView();
        // When a padding row is nearest there is no selection and no callback.
        if (selected == null || selected.getTag() == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Marks only the chosen row as selected, which switches the default rows'
            // ColorStateList to the darker colour.
            getChildAt(i).setSelected(getChildAt(i) == selected);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrolled(selected);
        }
    }
}
