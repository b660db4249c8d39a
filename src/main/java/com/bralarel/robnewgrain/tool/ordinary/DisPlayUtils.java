/*
 * Converts dp to pixels by the display density; adding 0.5 before truncating rounds, e.g. 3dp at
 * density 1.5 gives 5.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.content.Context;

/**
 * 单位换算
 */
public class DisPlayUtils {

    /** dp 转 px，四舍五入 */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
