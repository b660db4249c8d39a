/*
 * Page indicator for the carousel. The constructor clears dotGroup, adds count dots of 6dp with
 * half-size side margins, and selects 0. select recolors every dot: white at position, gray
 * everywhere else.
 */
package com.bralarel.robnewgrain.tool.projectHelper;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.bralarel.robnewgrain.R;

/**
 * 轮播图的圆点指示器：在 dotGroup 里放 count 个圆点，select 高亮当前页对应的那个。
 */
public class ViewPagerDotHelpper {

    private View[] dots;

    public ViewPagerDotHelpper(LinearLayout dotGroup, int count) {
        dotGroup.removeAllViews();
        // 6dp in pixels; the margins of 3dp on each side leave a 6dp gap between neighboring dots.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                dotGroup.getResources().getDisplayMetrics());
        dots = new View[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new View(dotGroup.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dotGroup.addView(dots[i], params);
        }
        // With count 0 the array is empty and select does nothing.
        select(0);
    }

    public void select(int position) {
        for (int i = 0; i < dots.length; i++) {
            // A new drawable is made for each dot on every call; a position outside the range
            // leaves every dot gray.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(dots[i].getContext(), i == position ? R.color.white : R.color.gray));
            dots[i].setBackground(dot);
        }
    }
}
