package com.eldaza.android.library.widget.photoview;

/**
 * A callback to be invoked when the Photo is scaled
 *
 */
public interface OnScaleChangedListener {
    /**
     * A callback to receive where the user scaled on a Photo. You will only
     * receive a callback if the user scales on the actual photo, scaling on 'whitespace' will be
     * ignored.
     *
     * @param scaleFactor
     *            - float scale.
     * @param focusX
     * 			  - x focus point
     * @param focusY
     *            - y focus point
     */
    public void onScaleChange(float scaleFactor, float focusX, float focusY);
}
