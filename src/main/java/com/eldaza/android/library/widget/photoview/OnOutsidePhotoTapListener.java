package com.eldaza.android.library.widget.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the ImageView is tapped outside of the photo
 * 
 */
public interface OnOutsidePhotoTapListener {
	/**
	 * A callback to receive a tap on a ImageView outside of the actual photo.
	 * 
	 * @param view
	 *            - View the user tapped.
	 */
	public void onOutsidePhotoTap(ImageView view);
}
