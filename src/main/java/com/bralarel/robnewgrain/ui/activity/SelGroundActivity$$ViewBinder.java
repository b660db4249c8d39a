/*
 * Looks up the nine views a SelGroundActivity needs by resource id, casts each to the type of its
 * field and stores it on the activity; unbind sets the same nine fields back to null. Every lookup
 * goes through findRequiredView, so a layout that lacks one of these ids makes binding fail with
 * the quoted field description instead of leaving that field null.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

/**
 * Typed on T extends SelGroundActivity so the same binder serves the activity and any subclass of
 * it, because all it needs are the inherited fields.
 */
public class SelGroundActivity$$ViewBinder<T extends SelGroundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups has no effect on the result; each pair first finds the view in source and
   * then casts it. A view whose class does not match the field's declared type fails at the cast
   * step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The id toolbar_right_image fills the field toolbarCollect, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarCollect'");
    target.toolbarCollect = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarCollect'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.rlSearchFrameDelete, "field 'rlSearchFrameDelete'");
    target.rlSearchFrameDelete = finder.castView(view, R.id.rlSearchFrameDelete, "field 'rlSearchFrameDelete'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * Clears only the fields bind set and leaves the views themselves untouched, so the activity no
   * longer holds references to them.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarCollect = null;
    target.toolbar = null;
    target.btnSearch = null;
    target.filterEdit = null;
    target.rlSearchFrameDelete = null;
    target.top = null;
    target.recyclerview = null;
    target.swipeContainer = null;
  }
}
