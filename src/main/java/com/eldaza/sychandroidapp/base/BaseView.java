package com.eldaza.sychandroidapp.base;

import android.app.Activity;

/**
 * View contract that presenters use to reach the activity and to show or hide a loading indicator.
 */
public interface BaseView {
    Activity getActivity();

    void onStartLoading(String msg);

    void onStopLoading();
}
