/*
 * Copies the views of one prize row into the fields of a PrizeAdapter.MyViewHolder and clears them
 * again. bind looks up each id in the row passed as source and casts it to the type of the
 * matching field. unbind sets the same nine fields back to null, so both methods must change
 * together whenever a field is added or removed.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class PrizeAdapter$MyViewHolder$$ViewBinder<T extends PrizeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if its id is absent from the row's layout, and the quoted
   * field name goes into the message. A layout missing any of these nine ids therefore fails as
   * soon as the holder is built, not later when a row is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The id and the field name differ here and for location; the quoted name is the field
    // MyViewHolder declares, not the id.
    view = finder.findRequiredView(source, R.id.crunchise_backgound, "field 'backgound'");
    target.backgound = finder.castView(view, R.id.crunchise_backgound, "field 'backgound'");
    view = finder.findRequiredView(source, R.id.marchant_location, "field 'location'");
    target.location = finder.castView(view, R.id.marchant_location, "field 'location'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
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
