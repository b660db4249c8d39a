/*
 * Contract for a gesture recognizer: it consumes MotionEvents, reports whether a scale is in
 * progress, and notifies an OnGestureListener.
 */
package com.bralarel.robnewgrain.imageShow.gestures;

import android.view.MotionEvent;

/**
 * 可识别手势

 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
