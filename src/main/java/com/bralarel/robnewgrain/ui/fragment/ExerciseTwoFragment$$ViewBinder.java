/*
 * Finds the view with id dropDownMenuExercise in the source and stores it, cast, in the target's
 * dropDownMenu field; unbind sets that field back to null so the target no longer holds the view.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class ExerciseTwoFragment$$ViewBinder<T extends com.bralarel.robnewgrain.ui.fragment.ExerciseTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenuExercise, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenuExercise, "field 'dropDownMenu'");
  }

  @Override
  public void unbind(final T target) {
    target.dropDownMenu = null;
  }
}
