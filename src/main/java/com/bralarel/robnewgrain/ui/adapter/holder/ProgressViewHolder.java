/*
 * Wraps the load-more row and caches its progress bar, looked up once by id, so the adapter can
 * reach it without searching again.
 */
package com.bralarel.robnewgrain.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.bralarel.robnewgrain.R;

/**
 * 加载更多时的一行（R.layout.progressbar_item）。
 */
public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
    }
}
