/*
 * Fills the nine view fields of a MyPrizeAdapter.MyViewHolder from its row and later nulls them,
 * acting as the ButterKnife.ViewBinder for that holder. bind resolves each resource id in source
 * with findRequiredView, so an absent view fails at once, and castView converts the view to the
 * field's declared type. Two fields are named differently from their ids: backgound comes from
 * crunchise_backgound and location from marchant_location. Renaming either side means keeping the
 * other in step.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class MyPrizeAdapter$MyViewHolder$$ViewBinder<T extends MyPrizeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * marchant_content_recommend, marchant_content_recommen and marchant_content_recommen2 are three
   * separate ids bound to three separate fields, despite their near-identical names.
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
    view = finder.findRequiredView(source, R.id.crunchise_backgound, "field 'backgound'");
    target.backgound = finder.castView(view, R.id.crunchise_backgound, "field 'backgound'");
    view = finder.findRequiredView(source, R.id.marchant_location, "field 'location'");
    target.location = finder.castView(view, R.id.marchant_location, "field 'location'");
  }

  /**
   * Clears the same nine fields that bind sets, releasing the row's views from the holder.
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
