/*
 * Receiver of drag offsets, fling start point and velocity, and scale factor with its focus point.
 */
package com.bralarel.robnewgrain.imageShow.photoview.gestures;

/**拖动,缩放手势变化的方法定义接口 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
