/*
 * Copies the eight views of one home-page list row into the matching fields of a
 * HomePageAdapter.MyViewHolder, and clears them again. ButterKnife runs bind when the holder's
 * constructor calls ButterKnife.bind, and unbind drops the view references.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class HomePageAdapter$MyViewHolder$$ViewBinder<T extends HomePageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView, which fails with the quoted field description if the
   * row layout lacks that view. castView then casts the view to the field's declared type, and the
   * same description names the field if the cast fails. source is the row view passed to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marchant_content_image, "field 'marchantContentImage'");
    target.marchantContentImage = finder.castView(view, R.id.marchant_content_image, "field 'marchantContentImage'");
    view = finder.findRequiredView(source, R.id.marchant_content_name, "field 'marchantContentName'");
    target.marchantContentName = finder.castView(view, R.id.marchant_content_name, "field 'marchantContentName'");
    view = finder.findRequiredView(source, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    target.marchantContentRecommend = finder.castView(view, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    view = finder.findRequiredView(source, R.id.marchant_content_money, "field 'marchantContentMoney'");
    target.marchantContentMoney = finder.castView(view, R.id.marchant_content_money, "field 'marchantContentMoney'");
    view = finder.findRequiredView(source, R.id.marchant_content_distance, "field 'marchantContentDistance'");
    target.marchantContentDistance = finder.castView(view, R.id.marchant_content_distance, "field 'marchantContentDistance'");
    view = finder.findRequiredView(source, R.id.marchant_content_qianggou, "field 'marchantContentQianggou'");
    target.marchantContentQianggou = finder.castView(view, R.id.marchant_content_qianggou, "field 'marchantContentQianggou'");
    view = finder.findRequiredView(source, R.id.marchant_content_bug, "field 'marchantContentBug'");
    target.marchantContentBug = finder.castView(view, R.id.marchant_content_bug, "field 'marchantContentBug'");
    // The whole-row container is bound last, and HomePageAdapter puts each row's click listener on
    // this field.
    view = finder.findRequiredView(source, R.id.homepage_all, "field 'all'");
    target.all = finder.castView(view, R.id.homepage_all, "field 'all'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views. The
   * fields stay unusable until bind runs again.
   */
  @Override public void unbind(T target) {
    target.marchantContentImage = null;
    target.marchantContentName = null;
    target.marchantContentRecommend = null;
    target.marchantContentMoney = null;
    target.marchantContentDistance = null;
    target.marchantContentQianggou = null;
    target.marchantContentBug = null;
    target.all = null;
  }
}
