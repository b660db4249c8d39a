/*
 * Connects each view of a CengjiangListAdapter.MyViewHolder row to the holder field of the same
 * role, and releases those fields again. bind looks up every resource id under the source through
 * the ButterKnife finder, casts the view to the field's declared type and stores it. unbind sets
 * the same nine fields back to null.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

/**
 * Typed on the holder class, so each cast in bind resolves to the ImageView, TextView or
 * LinearLayout type its field declares.
 */
public class CengjiangListAdapter$MyViewHolder$$ViewBinder<T extends CengjiangListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. If the layout lacks the id, the finder fails, and the quoted
        // field name appears in its message.
        view = finder.findRequiredView(source, R.id.cengjiang_image, "field 'cengjiangImage'");
        target.cengjiangImage = finder.castView(view, R.id.cengjiang_image, "field 'cengjiangImage'");
        view = finder.findRequiredView(source, R.id.cengjiang_issecc, "field 'cengjiangIssecc'");
        target.cengjiangIssecc = finder.castView(view, R.id.cengjiang_issecc, "field 'cengjiangIssecc'");
        view = finder.findRequiredView(source, R.id.cengjiang_name, "field 'cengjiangName'");
        target.cengjiangName = finder.castView(view, R.id.cengjiang_name, "field 'cengjiangName'");
        view = finder.findRequiredView(source, R.id.cengjiang_address, "field 'cengjiangAddress'");
        target.cengjiangAddress = finder.castView(view, R.id.cengjiang_address, "field 'cengjiangAddress'");
        view = finder.findRequiredView(source, R.id.cengjiang_open_time, "field 'cengjiangOpenTime'");
        target.cengjiangOpenTime = finder.castView(view, R.id.cengjiang_open_time, "field 'cengjiangOpenTime'");
        view = finder.findRequiredView(source, R.id.cengjiang_win_prize, "field 'cengjiangWinPrize'");
        target.cengjiangWinPrize = finder.castView(view, R.id.cengjiang_win_prize, "field 'cengjiangWinPrize'");
        view = finder.findRequiredView(source, R.id.cengjiang_win_man, "field 'cengjiangWinMan'");
        target.cengjiangWinMan = finder.castView(view, R.id.cengjiang_win_man, "field 'cengjiangWinMan'");
        view = finder.findRequiredView(source, R.id.cengjiang_is_accept, "field 'cengjiangIsAccept'");
        target.cengjiangIsAccept = finder.castView(view, R.id.cengjiang_is_accept, "field 'cengjiangIsAccept'");
        // The id and the field have different names here: back_all fills the field named all,
        // which is the row's clickable container.
        view = finder.findRequiredView(source, R.id.back_all, "field 'all'");
        target.all = finder.castView(view, R.id.back_all, "field 'all'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from keeping references to views after they are
        // unbound. Any later access to these fields before a new bind sees null.
        target.cengjiangImage = null;
        target.cengjiangIssecc = null;
        target.cengjiangName = null;
        target.cengjiangAddress = null;
        target.cengjiangOpenTime = null;
        target.cengjiangWinPrize = null;
        target.cengjiangWinMan = null;
        target.cengjiangIsAccept = null;
        target.all = null;
    }
}
