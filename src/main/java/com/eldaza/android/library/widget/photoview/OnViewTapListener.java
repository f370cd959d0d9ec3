package com.eldaza.android.library.widget.photoview;

import android.view.View;

/**
 * 图片点击事件
 */
public interface OnViewTapListener {
	/**
	 * 图片点击回调
	 */
	void onViewTap(View view, float x, float y);
}
