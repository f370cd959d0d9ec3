// Stand-in for DoubleDateSelectDialog: a dialog with a start and an end DatePicker that reports both as yyyy-MM-dd strings.
package com.fantasy.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds its whole view in the constructor: two labelled DatePickers in a scroll view above a row
 * of cancel and confirm text buttons. A bound that is missing or unreadable leaves that picker
 * unlimited, and a default with no upper bound to fall back on starts at today. Confirm formats
 * both pickers and compares the strings, which sort like the dates in this fixed-width form; if
 * begin is later it shows a toast and stays open, else it calls the listener, when set, and
 * closes.
 */
public class DoubleDateSelectDialog extends Dialog {

    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private DatePicker mBeginPicker;
    private DatePicker mEndPicker;
    private OnDateSelectFinished mOnDateSelectFinished;

    /**
     * All dates are yyyy-MM-dd. The two bounds limit both pickers; an empty or unreadable
     * default starts at the upper bound.
     */
    public DoubleDateSelectDialog(Context context, String allowedSmallestTime, String allowedBiggestTime,
                                  String defaultChooseBeginDate, String defaultChooseEndDate) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

        Calendar smallest = parse(allowedSmallestTime, null);
        Calendar biggest = parse(allowedBiggestTime, null);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        mBeginPicker = addPicker(pickers, "开始日期", smallest, biggest, parse(defaultChooseBeginDate, biggest), padding);
        mEndPicker = addPicker(pickers, "结束日期", smallest, biggest, parse(defaultChooseEndDate, biggest), padding);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(pickers);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = addButton(buttons, "取消", padding);
        TextView btnSure = addButton(buttons, "确定", padding);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String begin = format(mBeginPicker);
                String end = format(mEndPicker);
                if (begin.compareTo(end) > 0) {
                    Toast.makeText(getContext(), "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mOnDateSelectFinished != null) {
                    mOnDateSelectFinished.onSelectFinished(begin, end);
                }
                dismiss();
            }
        });
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        mOnDateSelectFinished = onDateSelectFinished;
    }

    private DatePicker addPicker(LinearLayout parent, String label, Calendar smallest, Calendar biggest, Calendar date, int padding) {
        TextView tvLabel = new TextView(getContext());
        tvLabel.setText(label);
        tvLabel.setPadding(padding, padding, padding, 0);
        parent.addView(tvLabel);

        DatePicker picker = new DatePicker(getContext());
        if (smallest != null) {
            picker.setMinDate(smallest.getTimeInMillis());
        }
        if (biggest != null) {
            picker.setMaxDate(biggest.getTimeInMillis());
        }
        if (date == null) {
            date = Calendar.getInstance();
        }
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(picker, lp);
        return picker;
    }

    private TextView addButton(LinearLayout parent, String text, int padding) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private Calendar parse(String date, Calendar fallback) {
        if (date == null || date.isEmpty()) {
            return fallback;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mFormat.parse(date));
            return calendar;
        } catch (ParseException e) {
            return fallback;
        }
    }

    private String format(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return mFormat.format(calendar.getTime());
    }

    public interface OnDateSelectFinished {
        void onSelectFinished(String startDate, String endDate);
    }
}
