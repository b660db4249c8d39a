/*
 * Connects a FriendTwoFragment to its inflated layout. bind looks up the recycler view and the
 * swipe container by id, casts each one and stores it in the matching field. unbind sets both
 * fields back to null.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class FriendTwoFragment$$ViewBinder<T extends FriendTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.swipeContainer = null;
  }
}
