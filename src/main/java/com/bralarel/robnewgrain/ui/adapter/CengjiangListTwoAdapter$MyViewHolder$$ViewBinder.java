/*
 * Connects each view field of a list row holder to its view in the row. bind looks up each of the
 * nine views by resource id in the source view and stores it, cast to its field's type, in the
 * holder. unbind sets the same nine fields back to null.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CengjiangListTwoAdapter$MyViewHolder$$ViewBinder<T extends CengjiangListTwoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with an exception when the id is missing from the row, and castView
   * fails when the view's class does not match the field's type. The quoted description names the
   * field in either error, so a layout change that drops or retypes one of these ids breaks row
   * creation.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.use_image_cv, "field 'useImageCv'");
    target.useImageCv = finder.castView(view, R.id.use_image_cv, "field 'useImageCv'");
    view = finder.findRequiredView(source, R.id.cengjiang_name, "field 'cengjiangName'");
    target.cengjiangName = finder.castView(view, R.id.cengjiang_name, "field 'cengjiangName'");
    view = finder.findRequiredView(source, R.id.cengjiang_sex, "field 'cengjiangSex'");
    target.cengjiangSex = finder.castView(view, R.id.cengjiang_sex, "field 'cengjiangSex'");
    view = finder.findRequiredView(source, R.id.lawyer_do_phone, "field 'lawyerDoPhone'");
    target.lawyerDoPhone = finder.castView(view, R.id.lawyer_do_phone, "field 'lawyerDoPhone'");
    view = finder.findRequiredView(source, R.id.cengjiang_content, "field 'cengjiangContent'");
    target.cengjiangContent = finder.castView(view, R.id.cengjiang_content, "field 'cengjiangContent'");
    view = finder.findRequiredView(source, R.id.circle_gallery, "field 'circleGallery'");
    target.circleGallery = finder.castView(view, R.id.circle_gallery, "field 'circleGallery'");
    view = finder.findRequiredView(source, R.id.circle_horizontal, "field 'circleHorizontal'");
    target.circleHorizontal = finder.castView(view, R.id.circle_horizontal, "field 'circleHorizontal'");
    view = finder.findRequiredView(source, R.id.cengjiang_agree, "field 'cengjiangAgree'");
    target.cengjiangAgree = finder.castView(view, R.id.cengjiang_agree, "field 'cengjiangAgree'");
    view = finder.findRequiredView(source, R.id.cengjiang_no_agree, "field 'cengjiangNoAgree'");
    target.cengjiangNoAgree = finder.castView(view, R.id.cengjiang_no_agree, "field 'cengjiangNoAgree'");
  }

  /**
   * Clearing every bound field lets the holder drop its references to the row's views once
   * ButterKnife unbinds it.
   */
  @Override public void unbind(T target) {
    target.useImageCv = null;
    target.cengjiangName = null;
    target.cengjiangSex = null;
    target.lawyerDoPhone = null;
    target.cengjiangContent = null;
    target.circleGallery = null;
    target.circleHorizontal = null;
    target.cengjiangAgree = null;
    target.cengjiangNoAgree = null;
  }
}
