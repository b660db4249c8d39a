/*
 * Fills the view fields of a PresonalShuoAdapter.MyViewHolder from its inflated row layout, and
 * clears them again later. bind looks up each id in the source view through the ButterKnife
 * finder, casts the view to the field's type and stores it on the target. unbind sets the same
 * fourteen fields back to null. MyViewHolder's constructor calls ButterKnife.bind, which runs
 * bind, so every field is set before the adapter's onBindViewHolder reads it.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PresonalShuoAdapter$MyViewHolder$$ViewBinder<T extends PresonalShuoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks one of these ids, findRequiredView fails with
   * the quoted field description instead of leaving the field null. A layout change that drops an
   * id therefore breaks binding when the holder is created. The single view variable is reused for
   * each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.use_image_cv, "field 'useImageCv'");
    // castView checks the found view against the field's declared type, so use_image_cv must be a
    // CircleImageView in the layout.
    target.useImageCv = finder.castView(view, R.id.use_image_cv, "field 'useImageCv'");
    view = finder.findRequiredView(source, R.id.circle_friend_name, "field 'circleFriendName'");
    target.circleFriendName = finder.castView(view, R.id.circle_friend_name, "field 'circleFriendName'");
    view = finder.findRequiredView(source, R.id.circle_friend_sex, "field 'circleFriendSex'");
    target.circleFriendSex = finder.castView(view, R.id.circle_friend_sex, "field 'circleFriendSex'");
    view = finder.findRequiredView(source, R.id.circle_friend_time, "field 'circleFriendTime'");
    target.circleFriendTime = finder.castView(view, R.id.circle_friend_time, "field 'circleFriendTime'");
    view = finder.findRequiredView(source, R.id.circle_friend_title, "field 'circleFriendTitle'");
    target.circleFriendTitle = finder.castView(view, R.id.circle_friend_title, "field 'circleFriendTitle'");
    view = finder.findRequiredView(source, R.id.circle_gallery, "field 'circleGallery'");
    target.circleGallery = finder.castView(view, R.id.circle_gallery, "field 'circleGallery'");
    view = finder.findRequiredView(source, R.id.circle_horizontal, "field 'circleHorizontal'");
    target.circleHorizontal = finder.castView(view, R.id.circle_horizontal, "field 'circleHorizontal'");
    view = finder.findRequiredView(source, R.id.lawyer_do_phone, "field 'lawyerDoPhone'");
    target.lawyerDoPhone = finder.castView(view, R.id.lawyer_do_phone, "field 'lawyerDoPhone'");
    view = finder.findRequiredView(source, R.id.circle_friend_collect, "field 'circleFriendCollect'");
    target.circleFriendCollect = finder.castView(view, R.id.circle_friend_collect, "field 'circleFriendCollect'");
    view = finder.findRequiredView(source, R.id.circle_friend_talking, "field 'circleFriendTalking'");
    target.circleFriendTalking = finder.castView(view, R.id.circle_friend_talking, "field 'circleFriendTalking'");
    view = finder.findRequiredView(source, R.id.circle_del, "field 'circleDel'");
    target.circleDel = finder.castView(view, R.id.circle_del, "field 'circleDel'");
    view = finder.findRequiredView(source, R.id.shop_all, "field 'shopAll'");
    target.shopAll = finder.castView(view, R.id.shop_all, "field 'shopAll'");
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
  }

  /**
   * Drops the holder's references to its views. After this, nothing may bind data into the
   * target's fields.
   */
  @Override public void unbind(T target) {
    target.useImageCv = null;
    target.circleFriendName = null;
    target.circleFriendSex = null;
    target.circleFriendTime = null;
    target.circleFriendTitle = null;
    target.circleGallery = null;
    target.circleHorizontal = null;
    target.lawyerDoPhone = null;
    target.circleFriendCollect = null;
    target.circleFriendTalking = null;
    target.circleDel = null;
    target.shopAll = null;
    target.shopImage = null;
    target.shopName = null;
  }
}
