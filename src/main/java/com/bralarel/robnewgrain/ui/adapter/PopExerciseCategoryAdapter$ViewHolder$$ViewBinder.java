/*
 * Finds the category_content view and casts it into PopExerciseCategoryAdapter.ViewHolder.content,
 * and unbind sets that field back to null.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class PopExerciseCategoryAdapter$ViewHolder$$ViewBinder<T extends PopExerciseCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_content, "field 'content'");
    target.content = finder.castView(view, R.id.category_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
