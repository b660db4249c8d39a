/*
 * Binds the fragment's dropDownMenu field to the view with id dropDownMenuExercise, failing if
 * that view is missing. It casts the view to the field's type, and unbind sets the field back to
 * null.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;
import com.yyydjk.library.DropDownMenu;

public class ExerciseBandanFragment$$ViewBinder<T extends com.bralarel.robnewgrain.ui.fragment.ExerciseBandanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenuExercise, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenuExercise, "field 'dropDownMenu'");
  }

  @Override public void unbind(T target) {
    target.dropDownMenu = null;
  }
}
