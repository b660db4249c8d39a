/*
 * Contract for feeding touch events to a detector that reports scaling state and notifies an
 * OnGestureListener.
 */
package com.bralarel.robnewgrain.imageShow.photoview.gestures;

import android.view.MotionEvent;

/**拖动-+-手势识别接口 */
public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
