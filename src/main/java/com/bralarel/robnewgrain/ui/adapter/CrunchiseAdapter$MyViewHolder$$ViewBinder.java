/*
 * Binds the nine view fields of a crunchise list row holder and releases them again. bind looks up
 * each view by its resource id inside the row's root view (source), casts it to the field's
 * declared type and stores it on the holder. unbind nulls the same nine fields so the holder no
 * longer references the row's views. bind must run before the adapter reads any of these fields.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class CrunchiseAdapter$MyViewHolder$$ViewBinder<T extends CrunchiseAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is missing from the inflated layout. The quoted
    // field text only serves to name the field in that error, so a layout edit shows up when the
    // row is inflated, not later as a null field.
    view = finder.findRequiredView(source, R.id.marchant_content_image, "field 'marchantContentImage'");
    // castView converts to the field's own type (ImageView, TextView or LinearLayout), so changing
    // a widget type in the layout must match the field in the holder.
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
    view = finder.findRequiredView(source, R.id.crunchise_backgound, "field 'backgound'");
    target.backgound = finder.castView(view, R.id.crunchise_backgound, "field 'backgound'");
    view = finder.findRequiredView(source, R.id.marchant_location, "field 'location'");
    target.location = finder.castView(view, R.id.marchant_location, "field 'location'");
  }

  @Override
  public void unbind(T target) {
    // These nulls must cover exactly the fields assigned in bind; a field added there and left out
    // here keeps its view referenced.
    target.marchantContentImage = null;
    target.marchantIssecc = null;
    target.marchantName = null;
    target.marchantContentRecommend = null;
    target.marchantContentRecommen = null;
    target.marchantContentRecommen2 = null;
    target.marchantCengjiang = null;
    target.backgound = null;
    target.location = null;
  }
}
