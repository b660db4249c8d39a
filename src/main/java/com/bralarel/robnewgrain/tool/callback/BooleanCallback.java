/*
 * Single-method callback that hands one boolean result back to its listener.
 */
package com.bralarel.robnewgrain.tool.callback;

public interface BooleanCallback {
    void Callback(boolean is);
}
