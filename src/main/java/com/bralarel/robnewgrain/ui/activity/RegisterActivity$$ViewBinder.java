/*
 * Looks up each view of the registration layout by resource id and stores it in the matching
 * package-private field of the given RegisterActivity, then attaches click handlers to the
 * register button and the get-code text. bind needs the layout to be in place so every lookup can
 * succeed, and unbind undoes the field assignments.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class RegisterActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source, so a layout without any one of these ten ids stops binding at that point; castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.register_nickname_et, "field 'nickNameET'");
    target.nickNameET = finder.castView(view, R.id.register_nickname_et, "field 'nickNameET'");
    view = finder.findRequiredView(source, R.id.register_sex_et, "field 'selectSexET'");
    target.selectSexET = finder.castView(view, R.id.register_sex_et, "field 'selectSexET'");
    view = finder.findRequiredView(source, R.id.register_phone_et, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.register_phone_et, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.register_code_et, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.register_code_et, "field 'codeET'");
    view = finder.findRequiredView(source, R.id.register_login_password_et, "field 'loginPasswrodET'");
    target.loginPasswrodET = finder.castView(view, R.id.register_login_password_et, "field 'loginPasswrodET'");
    view = finder.findRequiredView(source, R.id.register_sure_password_et, "field 'surePasswrodET'");
    target.surePasswrodET = finder.castView(view, R.id.register_sure_password_et, "field 'surePasswrodET'");
    view = finder.findRequiredView(source, R.id.register_register, "field 'register' and method 'onClickRegister'");
    target.register = finder.castView(view, R.id.register_register, "field 'register'");
    // The debouncing listener ignores clicks that follow one another too closely, so a quick
    // double tap reaches onClickRegister once instead of submitting twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.register_get_code_tv, "field 'getCode' and method 'onClickGetCode'");
    target.getCode = finder.castView(view, R.id.register_get_code_tv, "field 'getCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickGetCode();
        }
      });
  }

  /**
   * Only the ten fields are cleared; the click listeners stay attached to the views and the
   * activity's other state is untouched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.nickNameET = null;
    target.selectSexET = null;
    target.phoneET = null;
    target.codeET = null;
    target.loginPasswrodET = null;
    target.surePasswrodET = null;
    target.register = null;
    target.getCode = null;
  }
}
