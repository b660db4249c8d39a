/*
 * Binds the eight view fields of the merchant row holder to the views of an inflated row, and
 * clears them again. bind looks up each id with findRequiredView and casts it with castView to the
 * field's declared type. Those types include a RatingBar, a LinearLayout, an ImageView and several
 * TextViews. The quoted field name is only the label used in the finder's failure message. unbind
 * sets the same eight fields back to null.
 */
package com.bralarel.robnewgrain.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class MarchantHolder$$ViewBinder<T extends com.bralarel.robnewgrain.ui.adapter.holder.MarchantHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The holder's constructor calls ButterKnife.bind, and that call leads here, so every one
        // of these ids has to exist in the row layout passed to that constructor.
        view = finder.findRequiredView(source, R.id.collect_image, "field 'collectImage'");
        target.collectImage = finder.castView(view, R.id.collect_image, "field 'collectImage'");
        view = finder.findRequiredView(source, R.id.collect_issecc, "field 'collectIssecc'");
        target.collectIssecc = finder.castView(view, R.id.collect_issecc, "field 'collectIssecc'");
        view = finder.findRequiredView(source, R.id.collect_name, "field 'collectName'");
        target.collectName = finder.castView(view, R.id.collect_name, "field 'collectName'");
        view = finder.findRequiredView(source, R.id.collect_location, "field 'collectLocation'");
        target.collectLocation = finder.castView(view, R.id.collect_location, "field 'collectLocation'");
        view = finder.findRequiredView(source, R.id.collect_level, "field 'collectLevel'");
        target.collectLevel = finder.castView(view, R.id.collect_level, "field 'collectLevel'");
        view = finder.findRequiredView(source, R.id.collect_address, "field 'collectAddress'");
        target.collectAddress = finder.castView(view, R.id.collect_address, "field 'collectAddress'");
        view = finder.findRequiredView(source, R.id.merchant_all, "field 'merchantAll'");
        target.merchantAll = finder.castView(view, R.id.merchant_all, "field 'merchantAll'");
        view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
        target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    }

    @Override
    public void unbind(T target) {
        // This list must match the fields set in bind one for one.
        target.collectImage = null;
        target.collectIssecc = null;
        target.collectName = null;
        target.collectLocation = null;
        target.collectLevel = null;
        target.collectAddress = null;
        target.merchantAll = null;
        target.pingjia = null;
    }
}
