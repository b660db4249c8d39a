/*
 * Looks up the toolbar title, the right-hand toolbar image and the toolbar in FriendNameActivity's
 * layout, casts each one to its field type and assigns it, and unbind sets the same three fields
 * back to null. Each lookup is required, so a layout lacking any of these ids fails the bind.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class FriendNameActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.FriendNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarCollect'");
    target.toolbarCollect = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarCollect'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarCollect = null;
    target.toolbar = null;
  }
}
