/*
 * Binds GiftActivity's toolbar title, toolbar, list view and pull-to-refresh container from its
 * layout. Each view is looked up as required and cast to the field's declared type, so a missing
 * id or a mismatched view class fails bind with the quoted field name. unbind nulls the same four
 * fields, so the activity no longer references its views after teardown.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class GiftActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.GiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeLayout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.mSwipeLayout = null;
  }
}
