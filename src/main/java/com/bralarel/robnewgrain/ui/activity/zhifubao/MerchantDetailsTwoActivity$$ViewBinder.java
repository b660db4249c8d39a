/*
 * Binds the seven views of MerchantDetailsTwoActivity: the toolbar and its text and image pieces,
 * the service grid and the shop text. bind looks each one up by id in source, fails with the
 * quoted description if it is missing, and casts it into the target's field. No listeners are
 * attached. unbind nulls the same seven fields, after which the activity must not use them.
 */
package com.bralarel.robnewgrain.ui.activity.zhifubao;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class MerchantDetailsTwoActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.zhifubao.MerchantDetailsTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, and each result is cast before the next lookup
    // replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The grid gets only its field; CridViewAdapter is set on it later by the activity.
    view = finder.findRequiredView(source, R.id.greiview, "field 'greiview'");
    target.greiview = finder.castView(view, R.id.greiview, "field 'greiview'");
    // The id shop_info goes into the field named shop; the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.shop_info, "field 'shop'");
    target.shop = finder.castView(view, R.id.shop_info, "field 'shop'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the views themselves are
    // not changed.
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.greiview = null;
    target.shop = null;
  }
}
