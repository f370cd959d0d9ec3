package com.eldaza.android.library.widget.photoview;

/**
 * Package-private, so only photoview classes can implement or call it.
 */
interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
