/*
 * Assigns the avatar and name views of a sign-up row into BaomingListAdapter.MyViewHolder when
 * ButterKnife binds the holder, and clears both in unbind. findRequiredView fails with the quoted
 * field name if use_image_cv or use_name is missing.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaomingListAdapter$MyViewHolder$$ViewBinder<T extends BaomingListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.use_image_cv, "field 'CirecleImage'");
    target.CirecleImage = finder.castView(view, R.id.use_image_cv, "field 'CirecleImage'");
    view = finder.findRequiredView(source, R.id.use_name, "field 'UseName'");
    target.UseName = finder.castView(view, R.id.use_name, "field 'UseName'");
  }

  @Override public void unbind(T target) {
    target.CirecleImage = null;
    target.UseName = null;
  }
}
