/*
 * Callbacks for recognized gestures: a drag by a delta, a fling with a start point and velocity,
 * and a scale about a focus point.
 */
package com.bralarel.robnewgrain.imageShow.gestures;

/**
 * 可识别手势的监听接口

 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
