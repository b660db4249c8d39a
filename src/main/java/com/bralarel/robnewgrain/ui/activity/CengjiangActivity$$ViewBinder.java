/*
 * Binds the views of CengjiangActivity's layout to its fields; there are no click handlers. bind
 * finds each of the eight required views by id, casts it to the field's declared type and stores
 * it, and fails with the description text if any view is missing. unbind sets all eight fields
 * back to null. The view with id toolbar_right_image is stored in the field toolbarCollect, so the
 * description strings use that field name rather than the id.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class CengjiangActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.CengjiangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in layout order. Binding stops at the first id the source does not contain.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarCollect'");
    target.toolbarCollect = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarCollect'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    target.marchantContentRecommend = finder.castView(view, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    view = finder.findRequiredView(source, R.id.feedback_image_one_iv, "field 'feedbackImageOneIv'");
    target.feedbackImageOneIv = finder.castView(view, R.id.feedback_image_one_iv, "field 'feedbackImageOneIv'");
    view = finder.findRequiredView(source, R.id.feedback_image_two_iv, "field 'feedbackImageTwoIv'");
    target.feedbackImageTwoIv = finder.castView(view, R.id.feedback_image_two_iv, "field 'feedbackImageTwoIv'");
    view = finder.findRequiredView(source, R.id.feedback_image_three_iv, "field 'feedbackImageThreeIv'");
    target.feedbackImageThreeIv = finder.castView(view, R.id.feedback_image_three_iv, "field 'feedbackImageThreeIv'");
    view = finder.findRequiredView(source, R.id.register_register, "field 'registerRegister'");
    target.registerRegister = finder.castView(view, R.id.register_register, "field 'registerRegister'");
  }

  /**
   * Clears every field set in bind, so the activity keeps no references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarCollect = null;
    target.toolbar = null;
    target.marchantContentRecommend = null;
    target.feedbackImageOneIv = null;
    target.feedbackImageTwoIv = null;
    target.feedbackImageThreeIv = null;
    target.registerRegister = null;
  }
}
