/*
 * Listener invoked with no arguments to ask for more items to be loaded.
 */
package com.bralarel.robnewgrain.tool.callback;

public interface OnLoadMoreListener {

    void onLoadMore();
}
