/*
 * Finds four views by id in source, casts each to the type of its field and stores it in target,
 * then sends clicks on the right toolbar image to target.onclickCollect. findRequiredView uses the
 * quoted field name in its error when a view is missing. unbind puts the same four fields back to
 * null.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;
import com.yyydjk.library.DropDownMenu;

public class MerchantActivity$$ViewBinder<T extends MerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'collect' and method 'onclickCollect'");
    target.collect = finder.castView(view, R.id.toolbar_right_image, "field 'collect'");
    // The listener is set on the toolbar_right_image view, the same view stored in collect.
    // DebouncingOnClickListener drops clicks that follow each other too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclickCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.collect = null;
    target.dropDownMenu = null;
  }
}
