/*
 * A LinearLayoutManager subclass that only passes context, orientation and reverse order to the
 * parent constructor and adds no behaviour.
 */
package com.bralarel.robnewgrain.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 高度随内容变化的 LinearLayoutManager（LinearLayoutManager 本身支持 wrap_content）。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
