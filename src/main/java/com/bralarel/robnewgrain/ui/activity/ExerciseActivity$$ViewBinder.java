/*
 * Connects ExerciseActivity's two tab TextViews and its content LinearLayout to their views by id.
 * Each tab gets its own debouncing listener that forwards the clicked view to onClick, which tells
 * the tabs apart by id.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class ExerciseActivity$$ViewBinder<T extends ExerciseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exercise_commontiry, "field 'exerciseCommontiry' and method 'onClick'");
    target.exerciseCommontiry = finder.castView(view, R.id.exercise_commontiry, "field 'exerciseCommontiry'");
    // Forwarding p0 is what lets onClick choose the fragment from view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exercise_exercise, "field 'exerciseExercise' and method 'onClick'");
    target.exerciseExercise = finder.castView(view, R.id.exercise_exercise, "field 'exerciseExercise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exercise_content, "field 'exerciseContent'");
    target.exerciseContent = finder.castView(view, R.id.exercise_content, "field 'exerciseContent'");
  }

  /**
   * Only the fields are cleared; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.exerciseCommontiry = null;
    target.exerciseExercise = null;
    target.exerciseContent = null;
  }
}
