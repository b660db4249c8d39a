/*
 * Looks up each view of a YaojiangActivity layout by resource id, casts it to the type of its
 * field and stores it on the activity, and unbind detaches those references again. The source
 * object passed to bind goes to the Finder unchanged, and the Finder decides how each lookup is
 * done. Two of the views also get click listeners that forward to activity methods. The ids, field
 * names and method names here must therefore match the activity's @Bind and @OnClick members.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ListNameHelper.ClearEditText;
import com.bralarel.robnewgrain.tool.ListNameHelper.SideBar;

/**
 * T is bounded by YaojiangActivity so the binder can write the activity's package-visible fields
 * directly, which is why those fields cannot be private.
 */
public class YaojiangActivity$$ViewBinder<T extends YaojiangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout lacking any of these ids makes findRequiredView
   * fail during bind. The quoted field and method names are used to describe the missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and its click handler, so the description string names
    // both.
    view = finder.findRequiredView(source, R.id.yaojiang_unfamilar, "field 'unfailar' and method 'onClickUnfamilar'");
    target.unfailar = finder.castView(view, R.id.yaojiang_unfamilar, "field 'unfailar'");
    // DebouncingOnClickListener routes clicks through doClick. The forwarded call takes no
    // arguments, so the clicked view p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUnfamilar();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'onClickSure'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    // The confirm text in the toolbar sends its clicks to onClickSure, which submits the selected
    // friends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSure();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.rlSearchFrameDelete, "field 'rlSearchFrameDelete'");
    target.rlSearchFrameDelete = finder.castView(view, R.id.rlSearchFrameDelete, "field 'rlSearchFrameDelete'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.yaojing_ground, "field 'yaojingGround'");
    target.yaojingGround = finder.castView(view, R.id.yaojing_ground, "field 'yaojingGround'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'");
    target.countryLvcountry = finder.castView(view, R.id.country_lvcountry, "field 'countryLvcountry'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  /**
   * Clears the same thirteen fields that bind filled, so the activity drops its view references.
   * The click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.unfailar = null;
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.btnSearch = null;
    target.filterEdit = null;
    target.rlSearchFrameDelete = null;
    target.top = null;
    target.yaojingGround = null;
    target.countryLvcountry = null;
    target.sidrbar = null;
  }
}
