/*
 * Connects the feedback screen's layout to its fields for ButterKnife. bind looks up each view by
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * target. It also wires the upload button to the target's onClickUpload. unbind reverses the field
 * assignments, so calls are expected to pair as bind, then unbind.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class FeedbackAvtivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.FeedbackAvtivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines finds a required view,
    // then casts it into the target field; the quoted text names the field for the error
    // ButterKnife raises if the id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'mGallery'");
    target.mGallery = finder.castView(view, R.id.id_gallery, "field 'mGallery'");
    view = finder.findRequiredView(source, R.id.merchant_horizontal, "field 'merchantHorizontal'");
    target.merchantHorizontal = finder.castView(view, R.id.merchant_horizontal, "field 'merchantHorizontal'");
    view = finder.findRequiredView(source, R.id.feedback_phonenumber, "field 'feedbackPhonenumber'");
    target.feedbackPhonenumber = finder.castView(view, R.id.feedback_phonenumber, "field 'feedbackPhonenumber'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.feedback_content_et, "field 'content'");
    target.content = finder.castView(view, R.id.feedback_content_et, "field 'content'");
    view = finder.findRequiredView(source, R.id.feedback_upload, "field 'feedbackUpload' and method 'onClickUpload'");
    target.feedbackUpload = finder.castView(view, R.id.feedback_upload, "field 'feedbackUpload'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on the upload
    // button does not start two submissions from here.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickUpload(
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the target drop its references to the layout's views; the
    // click listener set in bind is not removed from the button.
    target.toolbarLeftText = null;
    target.mGallery = null;
    target.merchantHorizontal = null;
    target.feedbackPhonenumber = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.content = null;
    target.feedbackUpload = null;
  }
}
