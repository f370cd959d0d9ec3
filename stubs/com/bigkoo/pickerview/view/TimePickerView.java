// Stand-in for Android-PickerView's TimePickerView: a dialog with a title bar and a DatePicker that reports the picked date to its listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private PickerOptions mPickerOptions;
    private Dialog mDialog;
    private DatePicker mDatePicker;

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(pickerOptions.bgColorWheel);

        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setBackgroundColor(pickerOptions.bgColorTitle);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView btnCancel = new TextView(context);
        btnCancel.setText(pickerOptions.textContentCancel);
        btnCancel.setTextColor(pickerOptions.textColorCancel);
        btnCancel.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(btnCancel, cancelLp);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(pickerOptions.textContentTitle);
        tvTitle.setTextSize(pickerOptions.textSizeTitle);
        tvTitle.setTextColor(pickerOptions.textColorTitle);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tvTitle, titleLp);

        final TextView btnSubmit = new TextView(context);
        btnSubmit.setText(pickerOptions.textContentConfirm);
        btnSubmit.setTextColor(pickerOptions.textColorConfirm);
        btnSubmit.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams submitLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(btnSubmit, submitLp);

        // A platform DatePicker stands where the library draws its own wheel views, which is why
        // only year, month and day can be picked.
        mDatePicker = new DatePicker(context);
        if (pickerOptions.startDate != null) {
            mDatePicker.setMinDate(pickerOptions.startDate.getTimeInMillis());
        }
        if (pickerOptions.endDate != null) {
            mDatePicker.setMaxDate(pickerOptions.endDate.getTimeInMillis());
        }
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        LinearLayout.LayoutParams pickerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerLp.gravity = pickerOptions.gravity;
        root.addView(mDatePicker, pickerLp);

        // Both modes use a Dialog here. In the library's non-dialog mode the picker view is added
        // to the activity's decor view at the bottom, with no dialog.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(pickerOptions.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(pickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            if (!pickerOptions.isDialog) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.timeSelectListener != null) {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                    mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), v);
                }
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}
