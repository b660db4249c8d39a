/*
 * Connects CreatGroupActivity's toolbar, title, right image, two text fields and create button to
 * their views by id, and sends clicks on the create button to onClickCreat. bind fills all six
 * fields and fails with the quoted description if a view is missing; unbind nulls the same six
 * fields.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class CreatGroupActivity$$ViewBinder<T extends CreatGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarCollect'");
    target.toolbarCollect = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarCollect'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.creat_group_name_et, "field 'creatGroupNameEt'");
    target.creatGroupNameEt = finder.castView(view, R.id.creat_group_name_et, "field 'creatGroupNameEt'");
    view = finder.findRequiredView(source, R.id.creat_group_notice_et, "field 'creatGroupNoticeEt'");
    target.creatGroupNoticeEt = finder.castView(view, R.id.creat_group_notice_et, "field 'creatGroupNoticeEt'");
    // The description names both the field and the method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.creat_group_creat_tv, "field 'creatGroupCreatTv' and method 'onClickCreat'");
    target.creatGroupCreatTv = finder.castView(view, R.id.creat_group_creat_tv, "field 'creatGroupCreatTv'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // calls onClickCreat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCreat();
      }
    });
  }

  /**
   * The click listener set in bind stays on the view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarCollect = null;
    target.toolbar = null;
    target.creatGroupNameEt = null;
    target.creatGroupNoticeEt = null;
    target.creatGroupCreatTv = null;
  }
}
