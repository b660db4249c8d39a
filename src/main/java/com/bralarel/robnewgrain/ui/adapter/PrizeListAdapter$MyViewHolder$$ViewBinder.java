/*
 * Copies the four views of a PrizeListAdapter row into a MyViewHolder and clears them again. bind
 * fetches each id from the source row, casts it to the field's type and throws if an id is
 * missing. unbind nulls the same four fields, so the two lists must change together.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrizeListAdapter$MyViewHolder$$ViewBinder<T extends PrizeListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exercise_image, "field 'exerciseImage'");
    // exerciseImage is a CircleImageView, so the exercise_image view in the layout must be of that
    // type for the cast to succeed.
    target.exerciseImage = finder.castView(view, R.id.exercise_image, "field 'exerciseImage'");
    view = finder.findRequiredView(source, R.id.exercise_name, "field 'exerciseName'");
    target.exerciseName = finder.castView(view, R.id.exercise_name, "field 'exerciseName'");
    view = finder.findRequiredView(source, R.id.exercise_probability, "field 'exerciseProbability'");
    target.exerciseProbability = finder.castView(view, R.id.exercise_probability, "field 'exerciseProbability'");
    view = finder.findRequiredView(source, R.id.exercise_all, "field 'exerciseAll'");
    target.exerciseAll = finder.castView(view, R.id.exercise_all, "field 'exerciseAll'");
  }

  @Override public void unbind(T target) {
    target.exerciseImage = null;
    target.exerciseName = null;
    target.exerciseProbability = null;
    target.exerciseAll = null;
  }
}
