/*
 * Wires the views of ChongzhiorTixianActivity into its fields and click handlers, and clears those
 * fields again. bind looks up each view by id in source, and findRequiredView fails with the
 * quoted description if the id is missing. It then casts the view into the target's field, and for
 * chongzhi and tixian also installs a click listener that calls the activity's handler. unbind
 * nulls the same seven fields, so the activity must not touch them after it runs.
 */
package com.bralarel.robnewgrain.ui.activity.zhifubao;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class ChongzhiorTixianActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.zhifubao.ChongzhiorTixianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and, where needed, given its
    // listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.chongzhi, "field 'chongzhi' and method 'onClickchongzhi'");
    target.chongzhi = finder.castView(view, R.id.chongzhi, "field 'chongzhi'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the recharge
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final so the anonymous listener can call back into the activity.
        target.onClickchongzhi();
      }
    });
    view = finder.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onClickTiXian'");
    target.tixian = finder.castView(view, R.id.tixian, "field 'tixian'");
    // The withdrawal button gets the same debouncing, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTiXian();
      }
    });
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
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay attached to the views they were set on.
    target.chongzhi = null;
    target.tixian = null;
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
  }
}
