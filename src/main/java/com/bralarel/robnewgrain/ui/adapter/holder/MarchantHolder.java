/*
 * Holds the views of one merchant row so an adapter can fill them in.
 */
package com.bralarel.robnewgrain.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

/**
 * The fields are public so that adapters in other packages can set the image, the text, the rating
 * and the container directly.
 */
public class MarchantHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.collect_image)
    public ImageView collectImage;
    @Bind(R.id.collect_issecc)
    public TextView collectIssecc;
    @Bind(R.id.collect_name)
    public TextView collectName;
    @Bind(R.id.collect_location)
    public TextView collectLocation;
    @Bind(R.id.collect_level)
    public RatingBar collectLevel;
    @Bind(R.id.collect_address)
    public TextView collectAddress;
    @Bind(R.id.merchant_all)
    public LinearLayout merchantAll;
    @Bind(R.id.pingjia)
    public TextView pingjia;

    /**
     * The annotated fields are filled in as soon as the holder is constructed, so the row view
     * must already contain all eight ids.
     */
    public MarchantHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
