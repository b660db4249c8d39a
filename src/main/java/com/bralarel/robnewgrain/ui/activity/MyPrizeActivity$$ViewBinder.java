/*
 * Connects MyPrizeActivity's layout to its fields. bind looks up each view by id in source, casts
 * it to the field's type and stores it on target. It also gives the two tab labels click listeners
 * that forward to target.onClick. unbind clears the same seven fields so the activity no longer
 * holds the views.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class MyPrizeActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.MyPrizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so each id here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarCollect'");
    target.toolbarCollect = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarCollect'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.my_prize_no_consume, "field 'myPrizeNoConsume' and method 'onClick'");
    target.myPrizeNoConsume = finder.castView(view, R.id.my_prize_no_consume, "field 'myPrizeNoConsume'");
    // The debouncing listener drops repeat clicks fired in quick succession before passing the
    // click on to the activity's shared onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.my_prize_consume, "field 'myPrizeConsume' and method 'onClick'");
    target.myPrizeConsume = finder.castView(view, R.id.my_prize_consume, "field 'myPrizeConsume'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * Sets back to null every field that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarCollect = null;
    target.toolbar = null;
    target.myPrizeNoConsume = null;
    target.myPrizeConsume = null;
    target.recyclerview = null;
    target.swipeContainer = null;
  }
}
