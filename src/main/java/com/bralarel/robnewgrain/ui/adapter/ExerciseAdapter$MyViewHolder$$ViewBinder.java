/*
 * Connects each widget field of ExerciseAdapter.MyViewHolder to its view in an inflated
 * list_exercise row, and clears those fields again. ButterKnife.bind(this, itemView) in the
 * holder's constructor reaches bind, which looks up eleven views by id in source and assigns them
 * to target. unbind sets the same eleven fields back to null. The quoted field names in each call
 * are used only in error messages.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class ExerciseAdapter$MyViewHolder$$ViewBinder<T extends ExerciseAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an error naming the field if the id is
   * absent from the row. castView fails the same way if the view is not the field's type, for
   * example a view under exercise_list_percent_sb that is not a ProgressBar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exercise_list_image, "field 'exerciseListImage'");
    target.exerciseListImage = finder.castView(view, R.id.exercise_list_image, "field 'exerciseListImage'");
    view = finder.findRequiredView(source, R.id.exercise_list_issecc, "field 'exerciseListIssecc'");
    target.exerciseListIssecc = finder.castView(view, R.id.exercise_list_issecc, "field 'exerciseListIssecc'");
    view = finder.findRequiredView(source, R.id.exercise_list_name, "field 'exerciseListName'");
    target.exerciseListName = finder.castView(view, R.id.exercise_list_name, "field 'exerciseListName'");
    view = finder.findRequiredView(source, R.id.exercise_list_location, "field 'exerciseListLocation'");
    target.exerciseListLocation = finder.castView(view, R.id.exercise_list_location, "field 'exerciseListLocation'");
    view = finder.findRequiredView(source, R.id.exercise_list_all_people, "field 'exerciseListAllPeople'");
    target.exerciseListAllPeople = finder.castView(view, R.id.exercise_list_all_people, "field 'exerciseListAllPeople'");
    view = finder.findRequiredView(source, R.id.exercise_list_recommen, "field 'exerciseListRecommen'");
    target.exerciseListRecommen = finder.castView(view, R.id.exercise_list_recommen, "field 'exerciseListRecommen'");
    view = finder.findRequiredView(source, R.id.exercise_list_percent_sb, "field 'exerciseListPercentSb'");
    target.exerciseListPercentSb = finder.castView(view, R.id.exercise_list_percent_sb, "field 'exerciseListPercentSb'");
    view = finder.findRequiredView(source, R.id.exercise_list_money, "field 'exerciseListMoney'");
    target.exerciseListMoney = finder.castView(view, R.id.exercise_list_money, "field 'exerciseListMoney'");
    view = finder.findRequiredView(source, R.id.exercise_list_old_money, "field 'exerciseListoldMoney'");
    target.exerciseListoldMoney = finder.castView(view, R.id.exercise_list_old_money, "field 'exerciseListoldMoney'");
    view = finder.findRequiredView(source, R.id.exercise_list_qianggou, "field 'exerciseListQianggou'");
    target.exerciseListQianggou = finder.castView(view, R.id.exercise_list_qianggou, "field 'exerciseListQianggou'");
    // The row's outer layout, id exercise_backgound_all, goes into exerciseAll, which the adapter
    // uses as the click target that starts ExerciseActivity.
    view = finder.findRequiredView(source, R.id.exercise_backgound_all, "field 'exerciseAll'");
    target.exerciseAll = finder.castView(view, R.id.exercise_backgound_all, "field 'exerciseAll'");
  }

  /**
   * Only the holder's references are nulled; the views themselves and any listeners set on them
   * are left as they were.
   */
  @Override public void unbind(T target) {
    target.exerciseListImage = null;
    target.exerciseListIssecc = null;
    target.exerciseListName = null;
    target.exerciseListLocation = null;
    target.exerciseListAllPeople = null;
    target.exerciseListRecommen = null;
    target.exerciseListPercentSb = null;
    target.exerciseListMoney = null;
    target.exerciseListoldMoney = null;
    target.exerciseListQianggou = null;
    target.exerciseAll = null;
  }
}
