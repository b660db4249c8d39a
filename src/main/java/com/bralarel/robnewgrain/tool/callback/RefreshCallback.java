/*
 * Single no-argument callback, so callers can signal an event but pass no data.
 */
package com.bralarel.robnewgrain.tool.callback;

public interface RefreshCallback {
    void Callback();
}
