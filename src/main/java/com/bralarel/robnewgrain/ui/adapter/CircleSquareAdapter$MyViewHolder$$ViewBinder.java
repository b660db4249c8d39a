/*
 * Binds the nine views of one post row into the fields of a CircleSquareAdapter.MyViewHolder, and
 * releases them again. The holder's constructor runs bind through ButterKnife.bind, so the fields
 * are filled before the adapter reads them. unbind sets every field back to null, so the holder no
 * longer refers to the row's views.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class CircleSquareAdapter$MyViewHolder$$ViewBinder<T extends CircleSquareAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by its id in source and then cast to the declared type of its field. The
   * string argument names the field in the exception raised when the id is missing or the cast
   * fails. A layout lacking any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_square_image_cv, "field 'circleSquareImageCv'");
    target.circleSquareImageCv = finder.castView(view, R.id.circle_square_image_cv, "field 'circleSquareImageCv'");
    view = finder.findRequiredView(source, R.id.circle_square_name, "field 'circleSquareName'");
    target.circleSquareName = finder.castView(view, R.id.circle_square_name, "field 'circleSquareName'");
    view = finder.findRequiredView(source, R.id.circle_square_sex, "field 'circleSquareSex'");
    target.circleSquareSex = finder.castView(view, R.id.circle_square_sex, "field 'circleSquareSex'");
    view = finder.findRequiredView(source, R.id.circle_square_date, "field 'circleSquareDate'");
    target.circleSquareDate = finder.castView(view, R.id.circle_square_date, "field 'circleSquareDate'");
    view = finder.findRequiredView(source, R.id.circle_square_time, "field 'circleSquareTime'");
    target.circleSquareTime = finder.castView(view, R.id.circle_square_time, "field 'circleSquareTime'");
    view = finder.findRequiredView(source, R.id.circle_square_content, "field 'circleSquareContent'");
    target.circleSquareContent = finder.castView(view, R.id.circle_square_content, "field 'circleSquareContent'");
    view = finder.findRequiredView(source, R.id.circle_square_content_image, "field 'circleSquareContentImage'");
    target.circleSquareContentImage = finder.castView(view, R.id.circle_square_content_image, "field 'circleSquareContentImage'");
    view = finder.findRequiredView(source, R.id.circle_square_zan, "field 'circleSquareZan'");
    target.circleSquareZan = finder.castView(view, R.id.circle_square_zan, "field 'circleSquareZan'");
    view = finder.findRequiredView(source, R.id.circle_square_comment, "field 'circleSquareComment'");
    target.circleSquareComment = finder.castView(view, R.id.circle_square_comment, "field 'circleSquareComment'");
  }

  /**
   * Clears exactly the fields that bind sets, one for one, so a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.circleSquareImageCv = null;
    target.circleSquareName = null;
    target.circleSquareSex = null;
    target.circleSquareDate = null;
    target.circleSquareTime = null;
    target.circleSquareContent = null;
    target.circleSquareContentImage = null;
    target.circleSquareZan = null;
    target.circleSquareComment = null;
  }
}
