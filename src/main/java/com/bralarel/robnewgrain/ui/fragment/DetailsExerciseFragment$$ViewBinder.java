/*
 * Binds the detail fragment's view fields to the views with matching ids under `source`, and
 * routes clicks on five of those views to the fragment's handler methods. `bind` must run before
 * the fragment touches any of these fields. `unbind` nulls every field `bind` set.
 * `DetailsExerciseFragment` calls `ButterKnife.bind(this, view)` in `onCreateView` and
 * `ButterKnife.unbind(this)` in `onDestroyView`, which reach these two methods.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

/**
 * The type parameter accepts `DetailsExerciseFragment` or any subclass, so one binder fills the
 * same package-visible fields on either.
 */
public class DetailsExerciseFragment$$ViewBinder<T extends com.bralarel.robnewgrain.ui.fragment.DetailsExerciseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is read from it right after it is assigned,
    // so reusing it loses nothing.
    View view;
    // `findRequiredView` fails the whole bind if the id is absent from the inflated layout. The
    // quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.exercise_name, "field 'exerciseName'");
    // `castView` converts the plain `View` to the field's declared type, such as `TextView` or
    // `ProgressBar`. The same id and description appear in its error if the types don't match.
    target.exerciseName = finder.castView(view, R.id.exercise_name, "field 'exerciseName'");
    view = finder.findRequiredView(source, R.id.exercise_location, "field 'exerciseLocation'");
    target.exerciseLocation = finder.castView(view, R.id.exercise_location, "field 'exerciseLocation'");
    view = finder.findRequiredView(source, R.id.exercise_title, "field 'exerciseTitle'");
    target.exerciseTitle = finder.castView(view, R.id.exercise_title, "field 'exerciseTitle'");
    view = finder.findRequiredView(source, R.id.exercise_details_all_people, "field 'exerciseDetailsAllPeople'");
    target.exerciseDetailsAllPeople = finder.castView(view, R.id.exercise_details_all_people, "field 'exerciseDetailsAllPeople'");
    view = finder.findRequiredView(source, R.id.main_capacity_percent_sb, "field 'mainCapacityPercentSb'");
    target.mainCapacityPercentSb = finder.castView(view, R.id.main_capacity_percent_sb, "field 'mainCapacityPercentSb'");
    view = finder.findRequiredView(source, R.id.exercise_money, "field 'exerciseMoney'");
    target.exerciseMoney = finder.castView(view, R.id.exercise_money, "field 'exerciseMoney'");
    view = finder.findRequiredView(source, R.id.exercise_old_money, "field 'exerciseoldMoney'");
    target.exerciseoldMoney = finder.castView(view, R.id.exercise_old_money, "field 'exerciseoldMoney'");
    view = finder.findRequiredView(source, R.id.exercise_details_surple_people, "field 'exerciseDetailsSurplePeople'");
    target.exerciseDetailsSurplePeople = finder.castView(view, R.id.exercise_details_surple_people, "field 'exerciseDetailsSurplePeople'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.exercise_details_details, "field 'exerciseDetailsDetails' and method 'onClickDetails'");
    target.exerciseDetailsDetails = finder.castView(view, R.id.exercise_details_details, "field 'exerciseDetailsDetails'");
    // The listener goes on the looked-up view, not on the field. It captures the final `target`,
    // so the click reaches the fragment instance that was bound.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDetails();
        }
      });
    view = finder.findRequiredView(source, R.id.win_the_prize_list, "field 'winThePrizeList' and method 'onClickPrizeList'");
    target.winThePrizeList = finder.castView(view, R.id.win_the_prize_list, "field 'winThePrizeList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickPrizeList();
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_list, "field 'signUpList' and method 'onClickSignUp'");
    target.signUpList = finder.castView(view, R.id.sign_up_list, "field 'signUpList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSignUp();
        }
      });
    view = finder.findRequiredView(source, R.id.cengjiang_list, "field 'cengjiangList' and method 'onClickCengJiang'");
    target.cengjiangList = finder.castView(view, R.id.cengjiang_list, "field 'cengjiangList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCengJiang();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.exercise_mian_name, "field 'mainName'");
    target.mainName = finder.castView(view, R.id.exercise_mian_name, "field 'mainName'");
    view = finder.findRequiredView(source, R.id.details_isexercise, "field 'detailsIsexercise'");
    target.detailsIsexercise = finder.castView(view, R.id.details_isexercise, "field 'detailsIsexercise'");
    view = finder.findRequiredView(source, R.id.detailse_image, "field 'detailseImage'");
    target.detailseImage = finder.castView(view, R.id.detailse_image, "field 'detailseImage'");
    view = finder.findRequiredView(source, R.id.win_name, "field 'winName'");
    target.winName = finder.castView(view, R.id.win_name, "field 'winName'");
    view = finder.findRequiredView(source, R.id.win_people_number, "field 'winPeopleNumber'");
    target.winPeopleNumber = finder.castView(view, R.id.win_people_number, "field 'winPeopleNumber'");
    view = finder.findRequiredView(source, R.id.win_use_time, "field 'winUseTime'");
    target.winUseTime = finder.castView(view, R.id.win_use_time, "field 'winUseTime'");
    // The handler name `onCLockyaoqingCengjiang` must match the fragment's method exactly,
    // including its capitals.
    view = finder.findRequiredView(source, R.id.yaoqingcengjiang, "field 'yaoqingcengjiang' and method 'onCLockyaoqingCengjiang'");
    target.yaoqingcengjiang = finder.castView(view, R.id.yaoqingcengjiang, "field 'yaoqingcengjiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCLockyaoqingCengjiang();
        }
      });
    view = finder.findRequiredView(source, R.id.exercise_end, "field 'exerciseEnd'");
    target.exerciseEnd = finder.castView(view, R.id.exercise_end, "field 'exerciseEnd'");
    view = finder.findRequiredView(source, R.id.shengxia, "field 'shengXia'");
    target.shengXia = finder.castView(view, R.id.shengxia, "field 'shengXia'");
  }

  /**
   * Only the fragment's references are cleared; the listeners stay on the views. The fragment's
   * handler treats a null `swipeContainer` as "views gone" and drops late network replies.
   */
  @Override
  public void unbind(T target) {
    target.exerciseName = null;
    target.exerciseLocation = null;
    target.exerciseTitle = null;
    target.exerciseDetailsAllPeople = null;
    target.mainCapacityPercentSb = null;
    target.exerciseMoney = null;
    target.exerciseoldMoney = null;
    target.exerciseDetailsSurplePeople = null;
    target.exerciseDetailsDetails = null;
    target.winThePrizeList = null;
    target.signUpList = null;
    target.cengjiangList = null;
    target.recyclerview = null;
    target.swipeContainer = null;
    target.mainName = null;
    target.detailsIsexercise = null;
    target.detailseImage = null;
    target.winName = null;
    target.winPeopleNumber = null;
    target.winUseTime = null;
    target.yaoqingcengjiang = null;
    target.exerciseEnd = null;
    target.shengXia = null;
  }
}
