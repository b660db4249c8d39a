/*
 * Generated Butter Knife binder for AboutMeActivity. bind looks up each view by id in the source,
 * casts it to the field's type and assigns it to the matching activity field. It also attaches a
 * click listener to the rating row that calls onclickDianZan. findRequiredView fails if an id is
 * missing from the layout, and its message names the field, or the field and method, that needed
 * it. unbind sets the same ten fields back to null, so bind must run before these fields are read.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class AboutMeActivity$$ViewBinder<T extends AboutMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary variable is reused for each lookup before it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.about_logo_iv, "field 'aboutLogoIv'");
    target.aboutLogoIv = finder.castView(view, R.id.about_logo_iv, "field 'aboutLogoIv'");
    view = finder.findRequiredView(source, R.id.about_cottoncandy_tv, "field 'aboutCottoncandyTv'");
    target.aboutCottoncandyTv = finder.castView(view, R.id.about_cottoncandy_tv, "field 'aboutCottoncandyTv'");
    view = finder.findRequiredView(source, R.id.about_edition_tv, "field 'aboutEditionTv'");
    target.aboutEditionTv = finder.castView(view, R.id.about_edition_tv, "field 'aboutEditionTv'");
    view = finder.findRequiredView(source, R.id.about_dian_zan_tv, "field 'aboutDianZanTv'");
    target.aboutDianZanTv = finder.castView(view, R.id.about_dian_zan_tv, "field 'aboutDianZanTv'");
    view = finder.findRequiredView(source, R.id.about_dian_zan_go_tv, "field 'aboutDianZanGoTv'");
    target.aboutDianZanGoTv = finder.castView(view, R.id.about_dian_zan_go_tv, "field 'aboutDianZanGoTv'");
    // The message names both the field and the click method, because one view supplies both.
    view = finder.findRequiredView(source, R.id.about_dian_zan_rl, "field 'aboutDianZanRl' and method 'onclickDianZan'");
    target.aboutDianZanRl = finder.castView(view, R.id.about_dian_zan_rl, "field 'aboutDianZanRl'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls the
    // target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the click calls back into the
        // bound activity instance.
        target.onclickDianZan();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays attached to the view.
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.aboutLogoIv = null;
    target.aboutCottoncandyTv = null;
    target.aboutEditionTv = null;
    target.aboutDianZanTv = null;
    target.aboutDianZanGoTv = null;
    target.aboutDianZanRl = null;
  }
}
