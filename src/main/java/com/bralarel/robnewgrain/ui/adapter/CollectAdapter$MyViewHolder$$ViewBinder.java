/*
 * Binds the eight views of one collected-merchant row into a CollectAdapter.MyViewHolder and
 * clears them on unbind.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class CollectAdapter$MyViewHolder$$ViewBinder<T extends CollectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to its field's type. The quoted field name appears in
   * the exception if the id is absent or the type does not match, and binding stops at the first
   * such view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // merchant_all is the row container whose click handler CollectAdapter sets; pingjia holds the
    // review-count text.
    view = finder.findRequiredView(source, R.id.merchant_all, "field 'merchantAll'");
    target.merchantAll = finder.castView(view, R.id.merchant_all, "field 'merchantAll'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
  }

  /**
   * Nulls the same eight fields that bind sets, so each new field needs a line in both methods.
   */
  @Override public void unbind(T target) {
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
