/*
 * Finds each of the eight required views of a sent-gift row by its resource id, casts it to the
 * holder field's declared type and stores it on the holder; unbind later clears the same eight
 * fields. bind must run before the holder's fields are read, and the quoted string in each call
 * only labels the field in an error message.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

/**
 * The type parameter lets the same binder fill the holder or any subclass of it.
 */
public class SendGiftAdapter$MyViewHolder$$ViewBinder<T extends SendGiftAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws with the field name in its message when the id is absent from
        // the row layout, so a layout missing any of these ids fails at bind time instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.marchant_content_image, "field 'marchantContentImage'");
        target.marchantContentImage = finder.castView(view, R.id.marchant_content_image, "field 'marchantContentImage'");
        view = finder.findRequiredView(source, R.id.marchant_issecc, "field 'marchantIssecc'");
        target.marchantIssecc = finder.castView(view, R.id.marchant_issecc, "field 'marchantIssecc'");
        view = finder.findRequiredView(source, R.id.marchant_name, "field 'marchantName'");
        target.marchantName = finder.castView(view, R.id.marchant_name, "field 'marchantName'");
        view = finder.findRequiredView(source, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
        target.marchantContentRecommend = finder.castView(view, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
        view = finder.findRequiredView(source, R.id.marchant_content_recommen, "field 'marchantContentRecommen'");
        target.marchantContentRecommen = finder.castView(view, R.id.marchant_content_recommen, "field 'marchantContentRecommen'");
        view = finder.findRequiredView(source, R.id.marchant_content_recommen2, "field 'marchantContentRecommen2'");
        target.marchantContentRecommen2 = finder.castView(view, R.id.marchant_content_recommen2, "field 'marchantContentRecommen2'");
        view = finder.findRequiredView(source, R.id.marchant_cengjiang, "field 'marchantCengjiang'");
        target.marchantCengjiang = finder.castView(view, R.id.marchant_cengjiang, "field 'marchantCengjiang'");
        view = finder.findRequiredView(source, R.id.send_gift_all, "field 'sendGiftAll'");
        target.sendGiftAll = finder.castView(view, R.id.send_gift_all, "field 'sendGiftAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views; they stay null until
        // bind runs again.
        target.marchantContentImage = null;
        target.marchantIssecc = null;
        target.marchantName = null;
        target.marchantContentRecommend = null;
        target.marchantContentRecommen = null;
        target.marchantContentRecommen2 = null;
        target.marchantCengjiang = null;
        target.sendGiftAll = null;
    }
}
