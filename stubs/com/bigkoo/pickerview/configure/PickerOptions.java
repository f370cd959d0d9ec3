// Stand-in for Android-PickerView's PickerOptions: what the builder collected for the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Has far fewer fields than the library's class, which also holds wheel labels, divider colors and
 * outer-text colors.
 */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textSizeTitle = 18;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int gravity = Gravity.CENTER;
    public boolean cancelable = true;
    public boolean isDialog;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
