package com.eldaza.android.library.widget.photoview;

import android.view.MotionEvent;

/**
 * A callback to be invoked when a "fling" gesture has been completed
 * 
 */
public interface OnSingleFlingListener {
	/**
	 * A callback to receive a notification of a "fling" gesture. You will only
	 * receive a callback if the user flings on the actual photo, tapping on 'whitespace' will be
	 * ignored.
	 * 
	 * @return false to allow the event to be continue to be processed.
	 */
	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
	
}
