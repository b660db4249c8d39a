/*
 * Info-level log wrapper that writes only while AppContent.DEBUG is true; the one-argument form
 * uses the fixed tag.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.util.Log;

/**
 * 日志工具，仅在 debug 模式下输出
 */
public class L {
    private static final String TAG = "robnewgrain";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (AppContent.DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }
}
