/*
 * Single-method callback that delivers one long value to its listener.
 */
package com.bralarel.robnewgrain.tool.callback;

public interface LongCallback {

    void Callback(long I);
}
