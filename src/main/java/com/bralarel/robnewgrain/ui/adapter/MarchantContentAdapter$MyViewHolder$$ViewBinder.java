/*
 * Wires the eight view fields of a merchant goods row holder to their views and releases them
 * again. bind looks up each view by its resource id in the source and casts it to the field's
 * type. unbind sets the same eight fields back to null, so the two methods must keep the same
 * field list. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class MarchantContentAdapter$MyViewHolder$$ViewBinder<T extends MarchantContentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the inflated row layout, so every id here must exist in that layout.
    view = (View) finder.findRequiredView(source, R.id.marchant_content_image, "field 'marchantContentImage'");
    // castView converts the found view to the field's declared type, ImageView here, and raises an
    // error naming the field if the view is of another type.
    target.marchantContentImage = finder.castView(view, R.id.marchant_content_image, "field 'marchantContentImage'");
    view = (View) finder.findRequiredView(source, R.id.marchant_content_name, "field 'marchantContentName'");
    target.marchantContentName = finder.castView(view, R.id.marchant_content_name, "field 'marchantContentName'");
    view = (View) finder.findRequiredView(source, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    target.marchantContentRecommend = finder.castView(view, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    view = (View) finder.findRequiredView(source, R.id.marchant_content_money, "field 'marchantContentMoney'");
    target.marchantContentMoney = finder.castView(view, R.id.marchant_content_money, "field 'marchantContentMoney'");
    view = (View) finder.findRequiredView(source, R.id.marchant_content_distance, "field 'marchantContentDistance'");
    target.marchantContentDistance = finder.castView(view, R.id.marchant_content_distance, "field 'marchantContentDistance'");
    view = (View) finder.findRequiredView(source, R.id.marchant_content_qianggou, "field 'marchantContentQianggou'");
    target.marchantContentQianggou = finder.castView(view, R.id.marchant_content_qianggou, "field 'marchantContentQianggou'");
    view = (View) finder.findRequiredView(source, R.id.marchant_content_bug, "field 'marchantContentBug'");
    target.marchantContentBug = finder.castView(view, R.id.marchant_content_bug, "field 'marchantContentBug'");
    // The root item_all view is stored in the field backgound, using the name exactly as the
    // holder declares it.
    view = (View) finder.findRequiredView(source, R.id.item_all, "field 'backgound'");
    target.backgound = finder.castView(view, R.id.item_all, "field 'backgound'");
  }

  public void unbind(T target) {
    // Nulling each field drops the holder's references to the row's views after unbinding.
    target.marchantContentImage = null;
    target.marchantContentName = null;
    target.marchantContentRecommend = null;
    target.marchantContentMoney = null;
    target.marchantContentDistance = null;
    target.marchantContentQianggou = null;
    target.marchantContentBug = null;
    target.backgound = null;
  }
}
