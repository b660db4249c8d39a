/*
 * Connects the comment list screen's toolbar, list, pull-to-refresh container, comment input and
 * send button to the activity's fields, and sends taps on the send button to its onClick. unbind
 * clears those fields again.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CommentListingActivity$$ViewBinder<T extends CommentListingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description when the id is missing or the view has another
   * type, so the layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The toolbar's right image id is stored in the field toolbarCollect.
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarCollect'");
    target.toolbarCollect = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarCollect'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.filter_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.conment_send_message, "field 'sendMessage' and method 'onClick'");
    target.sendMessage = finder.castView(view, R.id.conment_send_message, "field 'sendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed on because onClick chooses its action by view id.
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all seven bound fields; the send listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarCollect = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.swipeContainer = null;
    target.edit = null;
    target.sendMessage = null;
  }
}
