/*
 * Looks up the seven required views of a product review row by id, casts each to its holder
 * field's type and assigns it; unbind nulls those same fields. An id missing from the row layout,
 * or a view of the wrong type, makes bind throw with the quoted field name in its message.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

/**
 * Generic over T so the binder also fits subclasses of the holder.
 */
public class ShangPingXiaofeAdapter$MyViewHolder$$ViewBinder<T extends ShangPingXiaofeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_image, "field 'messageImage'");
        target.messageImage = finder.castView(view, R.id.message_image, "field 'messageImage'");
        view = finder.findRequiredView(source, R.id.message_name, "field 'messageName'");
        target.messageName = finder.castView(view, R.id.message_name, "field 'messageName'");
        view = finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
        target.messageTime = finder.castView(view, R.id.message_time, "field 'messageTime'");
        view = finder.findRequiredView(source, R.id.collect_level, "field 'collectLevel'");
        target.collectLevel = finder.castView(view, R.id.collect_level, "field 'collectLevel'");
        view = finder.findRequiredView(source, R.id.shangpin_pingjiang, "field 'shangpinPingjiang'");
        target.shangpinPingjiang = finder.castView(view, R.id.shangpin_pingjiang, "field 'shangpinPingjiang'");
        // circleGallery receives the picture thumbnails, and circleHorizontal is the scroll view
        // the adapter shows or hides.
        view = finder.findRequiredView(source, R.id.circle_gallery, "field 'circleGallery'");
        target.circleGallery = finder.castView(view, R.id.circle_gallery, "field 'circleGallery'");
        view = finder.findRequiredView(source, R.id.circle_horizontal, "field 'circleHorizontal'");
        target.circleHorizontal = finder.castView(view, R.id.circle_horizontal, "field 'circleHorizontal'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder's fields are null until bind runs again.
        target.messageImage = null;
        target.messageName = null;
        target.messageTime = null;
        target.collectLevel = null;
        target.shangpinPingjiang = null;
        target.circleGallery = null;
        target.circleHorizontal = null;
    }
}
