/*
 * Builds a dialog with no title from a layout, stretched to screen width at the given gravity, and
 * makes chosen child views clickable items. The constructor wires each listened id to this
 * dialog's onClick and records the views in order. onClick dismisses first when asked to, then
 * passes the dialog and the clicked view to the one registered listener.
 */
package com.eldaza.sychandroidapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义布局的对话框: 监听 listenedItems 中各个 id 的点击, getViews() 按 id 的顺序返回这些 View
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept in the same order as listenedItems; an id listed twice appears twice.
     */
    private final List<View> mViews = new ArrayList<View>();
    private final boolean mDismissOnItemClick;
    private OnCustomDialogItemClickListener mListener;

    /**
     * @param animationStyle     窗口动画样式, 0 为默认
     * @param dismissOnItemClick 点击监听的 View 后自动关闭
     * @param cancelOnTouchOutside 点击对话框外关闭
     * @param gravity            对话框在屏幕中的位置
     */
    public CustomDialog(Context context, int layoutResID, int[] listenedItems, int animationStyle,
                        boolean dismissOnItemClick, boolean cancelOnTouchOutside, int gravity) {
        // Delegates with cancelable set to true, so the back key can close the dialog.
        this(context, layoutResID, listenedItems, animationStyle, dismissOnItemClick, cancelOnTouchOutside, true, gravity);
    }

    /**
     * @param cancelable 返回键可关闭
     */
    public CustomDialog(Context context, int layoutResID, int[] listenedItems, int animationStyle,
                        boolean dismissOnItemClick, boolean cancelOnTouchOutside, boolean cancelable, int gravity) {
        super(context);
        mDismissOnItemClick = dismissOnItemClick;
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        Window window = getWindow();
        // A transparent background lets the layout's own shape and margins show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // 0 keeps the theme's window animation.
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, with height taken from the content; gravity then decides where on screen the
        // dialog sits.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        for (int id : listenedItems) {
            // Each id must exist in the layout; a missing one gives null, and the next line
            // throws.
            View view = findViewById(id);
            view.setOnClickListener(this);
            mViews.add(view);
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<View> getViews() {
        return mViews;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null removes it.
     */
    public void setOnDialogItemClickListener(OnCustomDialogItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mDismissOnItemClick) {
            // Dismissal comes before the callback, so the listener receives a dialog that is
            // already dismissed.
            dismiss();
        }
        if (mListener != null) {
            mListener.OnCustomDialogItemClick(this, view);
        }
    }

    public interface OnCustomDialogItemClickListener {
        void OnCustomDialogItemClick(CustomDialog dialog, View view);
    }
}
