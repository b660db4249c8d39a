package com.bralarel.robnewgrain.ui.customView;

/**
 * listView滑动到底部的监听
 */
public interface OnListViewBottomListener {
    /**
     * 返回listView是否在最底部
     */
    public boolean getIsListViewToBottom();
}
