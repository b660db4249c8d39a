/*
 * Copies eleven views of a prize row into the fields of a MyPrizeAdapter.MyViewHoldeing, and later
 * clears them, following the ButterKnife.ViewBinder contract. bind looks up each view by its
 * resource id in source through the finder, then casts it to the declared type of the matching
 * holder field. The quoted field name is only text for the error ButterKnife reports when a
 * required view is absent or has the wrong type. unbind sets the same eleven fields to null so the
 * holder stops referencing the row's views. The holder's constructor starts this binding through
 * ButterKnife.bind, so every listed id must exist in the inflated layout.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class MyPrizeAdapter$MyViewHoldeing$$ViewBinder<T extends MyPrizeAdapter.MyViewHoldeing> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps reuses the one local view: it finds the required view, then casts it to the
   * field type. A missing id therefore stops binding at that point, with an exception that names
   * the field.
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
    view = finder.findRequiredView(source, R.id.exercise_list_old_money, "field 'exerciseListOldMoney'");
    target.exerciseListOldMoney = finder.castView(view, R.id.exercise_list_old_money, "field 'exerciseListOldMoney'");
    view = finder.findRequiredView(source, R.id.exercise_list_qianggou, "field 'exerciseListQianggou'");
    target.exerciseListQianggou = finder.castView(view, R.id.exercise_list_qianggou, "field 'exerciseListQianggou'");
    view = finder.findRequiredView(source, R.id.exercise_backgound_all, "field 'exerciseBackgoundAll'");
    target.exerciseBackgoundAll = finder.castView(view, R.id.exercise_backgound_all, "field 'exerciseBackgoundAll'");
  }

  /**
   * Must cover exactly the fields that bind sets, because a field left out here would keep holding
   * its view after unbinding.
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
    target.exerciseListOldMoney = null;
    target.exerciseListQianggou = null;
    target.exerciseBackgoundAll = null;
  }
}
