/*
 * Single-method callback that delivers one int value to its listener.
 */
package com.bralarel.robnewgrain.tool.callback;

public interface IntCallback {

    void Callback(int I);
}
