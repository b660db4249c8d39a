/*
 * Callback with a success path carrying an untyped result object and a data-free failure path.
 */
package com.bralarel.robnewgrain.tool.callback;

public interface NetCallback {

    void callbackData(Object cb);

    void falseCallback();
}
