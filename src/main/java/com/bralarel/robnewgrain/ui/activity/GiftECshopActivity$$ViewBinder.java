/*
 * Connects the views of GiftECshopActivity's layout to its fields and sends taps on
 * toolbar_right_text to onClickTijiao. bind looks up each view by id in source, casts it to the
 * field's declared type and assigns it, so it can only work once the layout holding these ids
 * exists. unbind clears the same nine fields so the activity no longer holds its views.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class GiftECshopActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.GiftECshopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every view
    // below must be present in the layout passed as source.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'onClickTijiao'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTijiao();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gift_ecshop_image, "field 'giftEcshopImage'");
    target.giftEcshopImage = finder.castView(view, R.id.gift_ecshop_image, "field 'giftEcshopImage'");
    view = finder.findRequiredView(source, R.id.gift_ecshop_name, "field 'giftEcshopName'");
    target.giftEcshopName = finder.castView(view, R.id.gift_ecshop_name, "field 'giftEcshopName'");
    view = finder.findRequiredView(source, R.id.gift_ecshop_tip, "field 'giftEcshopTip'");
    target.giftEcshopTip = finder.castView(view, R.id.gift_ecshop_tip, "field 'giftEcshopTip'");
    view = finder.findRequiredView(source, R.id.input_zengyan, "field 'inputZengYan'");
    target.inputZengYan = finder.castView(view, R.id.input_zengyan, "field 'inputZengYan'");
    view = finder.findRequiredView(source, R.id.findfriend_name, "field 'findfriend_name'");
    target.findfriend_name = finder.castView(view, R.id.findfriend_name, "field 'findfriend_name'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays attached to the view
    // itself.
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.giftEcshopImage = null;
    target.giftEcshopName = null;
    target.giftEcshopTip = null;
    target.inputZengYan = null;
    target.findfriend_name = null;
  }
}
