/*
 * Shows short or long toasts from a string or a string resource; every path ends in one method
 * that skips a null context and empty text.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster{

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context != null){
            // The resource id is resolved through the application context, after the null check,
            // then handed to the shared method.
            show(context, context.getApplicationContext().getString(resId),Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        if (context != null){
            show(context, context.getApplicationContext().getString(resId),Toast.LENGTH_LONG);
        }
    }

    public static void show(Context context, String msg, int duration) {
        if (context != null && !TextUtils.isEmpty(msg)){
            // The toast is built on the application context rather than the context passed in.
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        }
    }

}
