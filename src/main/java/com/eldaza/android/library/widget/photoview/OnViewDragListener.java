package com.eldaza.android.library.widget.photoview;

/**
 * 等待图片拖动事件
 */
public interface OnViewDragListener {
	/**
	 * 当图片拖动时
	 */
	void onDrag(float dx, float dy);
}
