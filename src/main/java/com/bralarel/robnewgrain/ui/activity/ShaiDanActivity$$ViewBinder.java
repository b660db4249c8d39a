/*
 * Connects ShaiDanActivity's annotated fields to the views of its layout and hooks the submit
 * button to its handler. bind looks up each id in the given source, casts the found view to the
 * field's declared type and stores it, then attaches the click listener. unbind clears the same
 * eleven fields so the activity no longer holds the views. bind has to run after the layout is
 * set, because every lookup is required.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

/**
 * ShaiDanActivity view binder.
 *
 * @param <T> The activity type to bind.
 */
public class ShaiDanActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.ShaiDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with an error that quotes the
    // description string. Renaming a layout id or a field therefore means changing both places.
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.shaidan_image, "field 'shaidanImage'");
    target.shaidanImage = finder.castView(view, R.id.shaidan_image, "field 'shaidanImage'");
    view = finder.findRequiredView(source, R.id.title_one, "field 'titleOne'");
    target.titleOne = finder.castView(view, R.id.title_one, "field 'titleOne'");
    view = finder.findRequiredView(source, R.id.title_two, "field 'titleTwo'");
    target.titleTwo = finder.castView(view, R.id.title_two, "field 'titleTwo'");
    view = finder.findRequiredView(source, R.id.input_message, "field 'inputMessage'");
    target.inputMessage = finder.castView(view, R.id.input_message, "field 'inputMessage'");
    view = finder.findRequiredView(source, R.id.circle_gallery, "field 'circleGallery'");
    target.circleGallery = finder.castView(view, R.id.circle_gallery, "field 'circleGallery'");
    view = finder.findRequiredView(source, R.id.circle_horizontal, "field 'circleHorizontal'");
    target.circleHorizontal = finder.castView(view, R.id.circle_horizontal, "field 'circleHorizontal'");
    // The submit button is not kept in a field. Its view is fetched only to attach the listener,
    // which drops rapid repeat taps before it calls onClickTijiao.
    view = finder.findRequiredView(source, R.id.register_register, "method 'onClickTijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickTijiao();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.shaidanImage = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.inputMessage = null;
    target.circleGallery = null;
    target.circleHorizontal = null;
  }
}
