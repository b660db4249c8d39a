/*
 * Binds the add-friend screen's views to fields of AddFriendActivity and attaches its two click
 * handlers. bind looks up each required view by id in the source, casts it to the field's declared
 * type and stores it. The toolbar's right-hand text and the search button also get debouncing
 * listeners that call onClick and onclick. bind has to run before the activity reads any of these
 * fields. unbind clears the ten view fields again.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ListNameHelper.ClearEditText;

public class AddFriendActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the layout has no view with
   * that id, so a missing id stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    // This view is both a field and a click target, so its description names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'onClick'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    // The debouncing listener drops further clicks until the first one has been dispatched, so a
    // fast double tap does not start location twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.rlSearchFrameDelete, "field 'rlSearchFrameDelete'");
    target.rlSearchFrameDelete = finder.castView(view, R.id.rlSearchFrameDelete, "field 'rlSearchFrameDelete'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.addfriend_no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.addfriend_no_data, "field 'noData'");
    // search_friend has no field on the activity; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.search_friend, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.filterEdit = null;
    target.rlSearchFrameDelete = null;
    target.top = null;
    target.recyclerview = null;
    target.noData = null;
  }
}
