/*
 * Binds the seven views of a SelUnfamilarActivity layout into the activity's fields by resource id
 * and wires the to_send view so that a tap calls the activity's onCLick. Unbind nulls the same
 * seven fields. Each lookup is required, so a missing id stops binding with the quoted field or
 * method description.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class SelUnfamilarActivity$$ViewBinder<T extends SelUnfamilarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The toolbar_right_image id fills the field toolbarRightImage in this binder.
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.to_send, "field 'toSend' and method 'onCLick'");
    target.toSend = finder.castView(view, R.id.to_send, "field 'toSend'");
    // ButterKnife's DebouncingOnClickListener lets through one click at a time and drops any tap
    // made before the previous click dispatch has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCLick();
      }
    });
    // The id want_to_speak fills the EditText field toSpeak, whose text onCLick reads.
    view = finder.findRequiredView(source, R.id.want_to_speak, "field 'toSpeak'");
    target.toSpeak = finder.castView(view, R.id.want_to_speak, "field 'toSpeak'");
  }

  @Override public void unbind(T target) {
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.toSend = null;
    target.toSpeak = null;
  }
}
