package com.eldaza.android.library.widget.photoview;

import android.graphics.RectF;

/**
 * 矩阵变化监听接口
 */
public interface OnMatrixChangedListener {
	/**
	 * 矩阵变化监听
	 */
	void onMatrixChanged(RectF rect);
}
