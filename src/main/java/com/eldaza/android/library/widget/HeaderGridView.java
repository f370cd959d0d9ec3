/*
 * A GridView subclass that only forwards the three standard view constructors to GridView and adds
 * no behaviour of its own, so it acts exactly as GridView.
 */
package com.eldaza.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView base of DispatchChildGridView.
 */
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
