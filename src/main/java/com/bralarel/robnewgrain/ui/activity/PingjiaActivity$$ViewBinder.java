/*
 * Wires the views of PingjiaActivity's layout into its fields, links the submit view to
 * onClickTijiao, and clears the fields again on unbind. bind looks up each id in the given source,
 * casts the view to the field's declared type and assigns it. unbind sets every one of the ten
 * fields back to null. bind has to run before the activity touches any of these fields, and unbind
 * after it stops using them.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class PingjiaActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.PingjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source, so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pingjia_level, "field 'pingjiaLevel'");
    target.pingjiaLevel = finder.castView(view, R.id.pingjia_level, "field 'pingjiaLevel'");
    view = finder.findRequiredView(source, R.id.input_message, "field 'inputMessage'");
    target.inputMessage = finder.castView(view, R.id.input_message, "field 'inputMessage'");
    view = finder.findRequiredView(source, R.id.circle_gallery, "field 'circleGallery'");
    target.circleGallery = finder.castView(view, R.id.circle_gallery, "field 'circleGallery'");
    view = finder.findRequiredView(source, R.id.circle_horizontal, "field 'circleHorizontal'");
    target.circleHorizontal = finder.castView(view, R.id.circle_horizontal, "field 'circleHorizontal'");
    view = finder.findRequiredView(source, R.id.pingjia_tijiao, "field 'pingjiaTijiao' and method 'onClickTijiao'");
    target.pingjiaTijiao = finder.castView(view, R.id.pingjia_tijiao, "field 'pingjiaTijiao'");
    // The debouncing listener ignores further clicks for a short moment after one is accepted.
    // onClickTijiao keeps its own submitting flag as a second guard against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickTijiao();
      }
    });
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
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the views be collected once the activity is gone.
    target.pingjiaLevel = null;
    target.inputMessage = null;
    target.circleGallery = null;
    target.circleHorizontal = null;
    target.pingjiaTijiao = null;
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
  }
}
