/*
 * Builds a centered alert dialog from a layout through a chained builder. The constructor captures
 * the default display, builder() inflates the layout and creates the Dialog, the setters fill in
 * text and click handlers, and show() sets what is visible. Every part starts hidden in builder().
 * The setters only record flags and text, and setLayout(), run from show(), turns those flags into
 * visibility. builder() must be called before any setter or show(), because the views and the
 * dialog are assigned only there. Each button handler calls the caller's listener first and then
 * dismisses the dialog.
 */
package com.eldaza.sychandroidapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;

public class RedAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_red_alert;
    private TextView tv_red_alert_title;
    private TextView tv_red_alert_content;
    private Button btn_red_alert_cancel;
    private Button btn_red_alert_confirm;
    private View img_line;
    /**
     * Default display of the window manager, read once in the constructor; builder() uses its
     * width to size the dialog.
     */
    private Display display;

    public RedAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    public RedAlertDialog builder() {
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // parent; the width is set explicitly on ll_red_alert below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_red_alert_dialog, null);
        ll_red_alert = (LinearLayout) view.findViewById(R.id.ll_red_alert);
        tv_red_alert_title = (TextView) view.findViewById(R.id.tv_red_alert_title);
        tv_red_alert_content = (TextView) view.findViewById(R.id.tv_red_alert_content);
        btn_red_alert_cancel = (Button) view.findViewById(R.id.btn_red_alert_cancel);
        btn_red_alert_confirm = (Button) view.findViewById(R.id.btn_red_alert_confirm);
        img_line = view.findViewById(R.id.img_line);

        // 设置标题和提示内容 以及按钮为隐藏
        tv_red_alert_title.setVisibility(View.GONE);
        tv_red_alert_content.setVisibility(View.GONE);
        btn_red_alert_cancel.setVisibility(View.GONE);
        btn_red_alert_confirm.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);
        // 定义布局为全局
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Right after the content is set, the dialog body is fixed at 80% of the display width,
        // cut to an int, with a wrapping height. For example, a 1080-pixel-wide display gives 864.
        dialog.setContentView(view);
        // 调整dialog背景大小
        ll_red_alert.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }
    /**
     * Flags are set by the setters and read by setLayout(). Nothing resets them, so once a part
     * has been set, every later show() keeps it visible.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * 设置标题
     * @param title 标题
     * @return
     */
    public RedAlertDialog setTitle(String title) {
        showTitle = true;
        // An empty title falls back to a fixed placeholder text. A null title is not equal to "",
        // so it goes to setText as is.
        if ("".equals(title)) {
            tv_red_alert_title.setText("标题");
        } else {
            tv_red_alert_title.setText(title);
        }
        return this;
    }

    /**
     * 设置内容
     * @param msg 内容
     * @return
     */
    public RedAlertDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            tv_red_alert_content.setText("内容");
        } else {
            tv_red_alert_content.setText(msg);
        }
        return this;
    }

    /**
     * 是否可以取消
     * @param cancel 是否可以取消
     * @return
     */
    public RedAlertDialog setCancelable(boolean cancel) {
        // Delegates straight to the Dialog, so builder() must already have run. Passing false
        // stops the back key from cancelling the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    /**设置积极按钮
     * @param msg  文字
     * @param listener 监听
     * @return
     */
    public RedAlertDialog setPositiveButton(String msg,final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(msg)) {
            btn_red_alert_confirm.setText("确定");
        } else {
            btn_red_alert_confirm.setText(msg);
        }

        // The caller's listener is wrapped so the dialog closes after it runs. The listener must
        // be non-null, because it is called without a check before dismiss.
        btn_red_alert_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**消极按钮
     * @param msg 文字
     * @param listener 监听
     * @return
     */
    public RedAlertDialog setNegativeButton(String msg,final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(msg)) {
            btn_red_alert_cancel.setText("取消");
        } else {
            btn_red_alert_cancel.setText(msg);
        }

        // Same wrapping as the positive button: the caller's listener runs first, then the dialog
        // is dismissed. The listener must be non-null.
        btn_red_alert_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置布局
     */
    private void setLayout() {
        // With neither a title nor a message set, the title gets a fixed default text and
        // showTitle is set, so the next branch shows it and the dialog is never blank.
        if (!showTitle && !showMsg) {
            tv_red_alert_title.setText("提示");
            showTitle = true;
        }
        if (showTitle) {
            tv_red_alert_title.setVisibility(View.VISIBLE);
        } else {
            tv_red_alert_title.setVisibility(View.GONE);
        }
        if (showMsg) {
            tv_red_alert_content.setVisibility(View.VISIBLE);
        } else {
            tv_red_alert_content.setVisibility(View.GONE);
        }

        // With no button set, the confirm button gets default text and a handler that only
        // dismisses. Both flags stay false, so none of the branches below match and the divider
        // stays hidden.
        if (!showPosBtn && !showNegBtn) {
            btn_red_alert_confirm.setText("确定");
            btn_red_alert_confirm.setVisibility(View.VISIBLE);
            btn_red_alert_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Both buttons are shown, with the divider line between them.
        if (showPosBtn && showNegBtn) {
            btn_red_alert_confirm.setVisibility(View.VISIBLE);
            btn_red_alert_cancel.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.VISIBLE);
        }

        // A single button needs no divider.
        if (showPosBtn && !showNegBtn) {
            btn_red_alert_confirm.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.GONE);
        }

        if (!showPosBtn && showNegBtn) {
            btn_red_alert_cancel.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.GONE);
        }
    }

    /**
     * 展示弹出框
     */
    public void show() {
        // Visibility is applied only here, so visibility changes made by setters after show() take
        // effect on the next show().
        setLayout();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 取消弹出框
     */
    public void disappear() {
        if (dialog != null) {
            // On a Dialog, cancel() also dismisses, so the following dismiss() finds it already
            // closed.
            dialog.cancel();
            dialog.dismiss();
        }
    }

}
