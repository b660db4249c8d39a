/*
 * Logging contract for the photo viewer: five levels (v, d, i, w, e), each with a tag and message
 * form and a form that also takes a Throwable.
 */
package com.bralarel.robnewgrain.imageShow.photoview.log;

/** interface for logging facility. **/
public interface Logger {
    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);
}
