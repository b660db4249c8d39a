/*
 * Callback reporting a tab index together with its category string to the listener.
 */
package com.bralarel.robnewgrain.tool.callback;

/**
 * 健身栏目tab切换接口
 */
public interface ExerciseCategoryCallback {
    void CategoryCallback(int tab, String category);
}
