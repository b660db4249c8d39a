/*
 * Looks up the recyclerview and swipe_container views in the given source, casts each one to its
 * field type and assigns it to the target SquareFragment; unbind sets both fields back to null.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class SquareFragment$$ViewBinder<T extends com.bralarel.robnewgrain.ui.fragment.SquareFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.swipeContainer = null;
  }
}
