/*
 * Connects CommodityActivity's title, toolbar and dropDownMenu fields to their views by id in
 * bind, and clears them in unbind. Each lookup is required, so a missing view fails with the
 * quoted field name.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;
import com.yyydjk.library.DropDownMenu;

public class CommodityActivity$$ViewBinder<T extends CommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
  }

  /**
   * Nulling the fields lets the activity let go of its view references.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.dropDownMenu = null;
  }
}
