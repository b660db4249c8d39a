/*
 * Asks the implementer to reload the data shown by an adapter.
 */
package com.bralarel.robnewgrain.ui.customView;

public interface OnRefreshAdapterDataListener {
    /**
     * 刷新数据
     */
    public void refreshData();
}
