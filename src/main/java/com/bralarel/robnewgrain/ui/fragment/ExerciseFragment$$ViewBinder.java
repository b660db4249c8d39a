/*
 * Binds ExerciseFragment's two tab labels and its content container by view id, failing if any is
 * missing. Clicks on both labels go to the fragment's single onClick through ButterKnife's
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class ExerciseFragment$$ViewBinder<T extends com.bralarel.robnewgrain.ui.fragment.ExerciseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exercise_exercise, "field 'exerciseExercise' and method 'onClick'");
    target.exerciseExercise = finder.castView(view, R.id.exercise_exercise, "field 'exerciseExercise'");
    // Both labels share one handler; onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exercise_crunchise, "field 'exerciseCrunchise' and method 'onClick'");
    target.exerciseCrunchise = finder.castView(view, R.id.exercise_crunchise, "field 'exerciseCrunchise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exercise_content, "field 'exerciseCOntext'");
    target.exerciseCOntext = finder.castView(view, R.id.exercise_content, "field 'exerciseCOntext'");
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.exerciseExercise = null;
    target.exerciseCrunchise = null;
    target.exerciseCOntext = null;
  }
}
