/*
 * Reports whether a scrolling list is currently at its top.
 */
package com.bralarel.robnewgrain.ui.customView;

/**
 * listView滑动到最上面的监听
 */
public interface OnListViewTopListener {

   public boolean getIsListViewToTop();
}
