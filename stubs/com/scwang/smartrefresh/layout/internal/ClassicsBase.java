// Stand-in for SmartRefreshLayout 1.x: what ClassicsHeader and ClassicsFooter share, a line of text with a spinner.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A centered row, at least 60dp tall, holding a hidden 20dp spinner and a title; primary colors
 * set background, then text.
 */
public abstract class ClassicsBase extends LinearLayout {

    protected TextView mTitleText;
    protected ProgressBar mProgressView;

    protected ClassicsBase(Context context, AttributeSet attrs, String idleText) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));

        int size = dp(20);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = dp(10);
        addView(mProgressView, lp);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setText(idleText);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
