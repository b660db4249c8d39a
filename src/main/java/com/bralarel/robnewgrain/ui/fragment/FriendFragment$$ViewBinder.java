/*
 * Finds the recyclerview and swipe_container views in the source and stores them, cast, in the
 * target's recyclerview and swipeContainer fields; unbind sets both fields back to null so the
 * target drops the views.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class FriendFragment$$ViewBinder<T extends com.bralarel.robnewgrain.ui.fragment.FriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(final T target) {
    target.recyclerview = null;
    target.swipeContainer = null;
  }
}
