/*
 * Wires MerchantDetailsActivity to its layout. bind looks up each view id in source through the
 * finder, casts it to the type of the matching target field and stores it there. For four of the
 * views it also attaches a click listener that calls the target's handler method, and unbind
 * clears the stored fields again. Every lookup is required, so bind must run after the layout
 * exists, and each description string names the field or method in the error raised when an id is
 * missing.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class MerchantDetailsActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.MerchantDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'merchantCollect' and method 'onClickCollect'");
    target.merchantCollect = finder.castView(view, R.id.toolbar_right_image, "field 'merchantCollect'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the heart
    // does not call onClickCollect twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_level, "field 'merchantDetailsLevel'");
    target.merchantDetailsLevel = finder.castView(view, R.id.merchant_details_level, "field 'merchantDetailsLevel'");
    view = finder.findRequiredView(source, R.id.merchant_details_name, "field 'merchantDetailsName'");
    target.merchantDetailsName = finder.castView(view, R.id.merchant_details_name, "field 'merchantDetailsName'");
    view = finder.findRequiredView(source, R.id.merchant_details_address, "field 'merchantDetailsAddress'");
    target.merchantDetailsAddress = finder.castView(view, R.id.merchant_details_address, "field 'merchantDetailsAddress'");
    // The phone view is both stored as a field and used as a click target, so one lookup serves
    // both, and the description string names both.
    view = finder.findRequiredView(source, R.id.merchant_details_phone, "field 'merchantDetailsPhone' and method 'onClickPhone'");
    target.merchantDetailsPhone = finder.castView(view, R.id.merchant_details_phone, "field 'merchantDetailsPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_merchant, "field 'merchantDetailsMerchant'");
    target.merchantDetailsMerchant = finder.castView(view, R.id.merchant_details_merchant, "field 'merchantDetailsMerchant'");
    view = finder.findRequiredView(source, R.id.merchant_details_phote, "field 'merchantDetailsPhote'");
    target.merchantDetailsPhote = finder.castView(view, R.id.merchant_details_phote, "field 'merchantDetailsPhote'");
    // The recall view is stored as a field and its click is forwarded to onClickZhaopianqiang.
    view = finder.findRequiredView(source, R.id.merchant_details_recall, "field 'merchantDetailsRecall' and method 'onClickZhaopianqiang'");
    target.merchantDetailsRecall = finder.castView(view, R.id.merchant_details_recall, "field 'merchantDetailsRecall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZhaopianqiang();
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_contien, "field 'merchantContent'");
    target.merchantContent = finder.castView(view, R.id.merchant_details_contien, "field 'merchantContent'");
    view = finder.findRequiredView(source, R.id.merchant_horizontal1, "field 'horizontal1'");
    target.horizontal1 = finder.castView(view, R.id.merchant_horizontal1, "field 'horizontal1'");
    view = finder.findRequiredView(source, R.id.id_gallery1, "field 'mGallery1'");
    target.mGallery1 = finder.castView(view, R.id.id_gallery1, "field 'mGallery1'");
    view = finder.findRequiredView(source, R.id.merchant_horizontal, "field 'horizontal'");
    target.horizontal = finder.castView(view, R.id.merchant_horizontal, "field 'horizontal'");
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'mGallery'");
    target.mGallery = finder.castView(view, R.id.id_gallery, "field 'mGallery'");
    view = finder.findRequiredView(source, R.id.cycleView, "field 'imageCycleView'");
    target.imageCycleView = finder.castView(view, R.id.cycleView, "field 'imageCycleView'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    // merchant_details_details has no field in the activity. Only its click is bound, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.merchant_details_details, "method 'onClickXiangqing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickXiangqing();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.merchantCollect = null;
    target.merchantDetailsLevel = null;
    target.merchantDetailsName = null;
    target.merchantDetailsAddress = null;
    target.merchantDetailsPhone = null;
    target.merchantDetailsMerchant = null;
    target.merchantDetailsPhote = null;
    target.merchantDetailsRecall = null;
    target.merchantContent = null;
    target.horizontal1 = null;
    target.mGallery1 = null;
    target.horizontal = null;
    target.mGallery = null;
    target.imageCycleView = null;
    target.progressWheel = null;
  }
}
