/*
 * Connects the six view fields of the zhaopian row holder to the views of an inflated row, and
 * later disconnects them. bind resolves each id with findRequiredView on the given source and then
 * castView converts it to the field's declared type. The quoted field name is only the label the
 * finder uses when it reports a failure. unbind resets the same six fields to null, so the holder
 * no longer keeps the row's views.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class ZhaopianAdapter$MyViewHolder$$ViewBinder<T extends com.bralarel.robnewgrain.ui.adapter.ZhaopianAdapter.MyViewHolder>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls looks up the id and then casts it, and the order of the pairs only
        // matters for which missing view gets reported first.
        view = finder.findRequiredView(source, R.id.zhaopian_time_number, "field 'zhaopianTimeNumber'");
        target.zhaopianTimeNumber = finder.castView(view, R.id.zhaopian_time_number, "field 'zhaopianTimeNumber'");
        view = finder.findRequiredView(source, R.id.zhaopian_open_time, "field 'zhaopianOpenTime'");
        target.zhaopianOpenTime = finder.castView(view, R.id.zhaopian_open_time, "field 'zhaopianOpenTime'");
        view = finder.findRequiredView(source, R.id.zhaopian_image, "field 'zhaopianImage'");
        target.zhaopianImage = finder.castView(view, R.id.zhaopian_image, "field 'zhaopianImage'");
        view = finder.findRequiredView(source, R.id.zhaopian_list_name, "field 'zhaopianListName'");
        target.zhaopianListName = finder.castView(view, R.id.zhaopian_list_name, "field 'zhaopianListName'");
        view = finder.findRequiredView(source, R.id.zhaopian_list_people, "field 'zhaopianListPeople'");
        target.zhaopianListPeople = finder.castView(view, R.id.zhaopian_list_people, "field 'zhaopianListPeople'");
        view = finder.findRequiredView(source, R.id.zhaopian_list_time, "field 'zhaopianListTime'");
        target.zhaopianListTime = finder.castView(view, R.id.zhaopian_list_time, "field 'zhaopianListTime'");
    }

    @Override
    public void unbind(T target) {
        // This must clear exactly the fields that bind sets, so a field added to one method needs
        // the same change in the other.
        target.zhaopianTimeNumber = null;
        target.zhaopianOpenTime = null;
        target.zhaopianImage = null;
        target.zhaopianListName = null;
        target.zhaopianListPeople = null;
        target.zhaopianListTime = null;
    }
}
