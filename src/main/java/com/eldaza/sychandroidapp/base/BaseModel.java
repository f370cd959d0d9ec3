/*
 * Holds a context between onCreate and onDestroy; mContext is null outside that window.
 */
package com.eldaza.sychandroidapp.base;

import android.content.Context;

public class BaseModel {
    protected Context mContext;

    public void onCreate(Context context) {
        mContext = context;
    }

    public void onDestroy() {
        mContext = null;
    }
}
