/*
 * Connects CircleFragment's @Bind fields and its @OnClick handler to views in the fragment_circle
 * layout. bind looks up each id in source through the finder and casts it to the field's declared
 * type. For the four clickable ids, it also attaches a listener that forwards to target.onClick.
 * unbind clears the same five fields. CircleFragment calls bind through ButterKnife.bind in
 * onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the fields hold views
 * only between those two calls.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id looked
    // up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.circle_left_text, "field 'circleLeftText' and method 'onClick'");
    target.circleLeftText = finder.castView(view, R.id.circle_left_text, "field 'circleLeftText'");
    // DebouncingOnClickListener drops a click that arrives before the main thread runs its queued
    // re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_friend, "field 'circleFriend' and method 'onClick'");
    target.circleFriend = finder.castView(view, R.id.circle_friend, "field 'circleFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_square, "field 'circleSquare' and method 'onClick'");
    target.circleSquare = finder.castView(view, R.id.circle_square, "field 'circleSquare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_talking, "field 'circleTalking' and method 'onClick'");
    target.circleTalking = finder.castView(view, R.id.circle_talking, "field 'circleTalking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // circle_content only fills the field and gets no listener; CircleFragment uses it as the
    // container its fragment transactions target.
    view = finder.findRequiredView(source, R.id.circle_content, "field 'circleContent'");
    target.circleContent = finder.castView(view, R.id.circle_content, "field 'circleContent'");
  }

  @Override public void unbind(T target) {
    // Only the fragment's references are cleared; the listeners set in bind stay on the views.
    target.circleLeftText = null;
    target.circleFriend = null;
    target.circleSquare = null;
    target.circleTalking = null;
    target.circleContent = null;
  }
}
