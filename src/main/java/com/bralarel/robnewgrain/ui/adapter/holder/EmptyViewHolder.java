/*
 * Holds the row shown when a list has no data; it keeps no child views because nothing is bound.
 */
package com.bralarel.robnewgrain.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表没有数据时的一行（R.layout.empty_view），不用绑定数据。
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
