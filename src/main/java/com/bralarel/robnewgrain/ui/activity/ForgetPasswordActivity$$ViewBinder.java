/*
 * Connects the views of ForgetPasswordActivity's layout to its fields, wires two click handlers,
 * and clears those fields again on unbind. bind looks up each id in source as a required view,
 * casts it to the field's type and stores it on target, so a missing id fails the bind with the
 * quoted field name. The two clickable text views also get listeners that call back into the
 * activity. unbind nulls the same eight fields that bind set, so the activity stops holding its
 * views.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.forget_phone_et, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.forget_phone_et, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.forget_code_et, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.forget_code_et, "field 'codeET'");
    view = finder.findRequiredView(source, R.id.forget_login_password_et, "field 'loginPasswrod'");
    target.loginPasswrod = finder.castView(view, R.id.forget_login_password_et, "field 'loginPasswrod'");
    view = finder.findRequiredView(source, R.id.forget_sure_password_et, "field 'surePasswrod'");
    target.surePasswrod = finder.castView(view, R.id.forget_sure_password_et, "field 'surePasswrod'");
    // The description names both the field and the method, because this one view is both a bound
    // field and the click target.
    view = finder.findRequiredView(source, R.id.forget_set_password_tv, "field 'setPassword' and method 'onClickSetPassword'");
    target.setPassword = finder.castView(view, R.id.forget_set_password_tv, "field 'setPassword'");
    // DebouncingOnClickListener ignores further taps that arrive right after one it has handled,
    // so a quick double tap calls onClickSetPassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_get_code_tv, "field 'getCode' and method 'onClickGetCode'");
    target.getCode = finder.castView(view, R.id.forget_get_code_tv, "field 'getCode'");
    // Same debounced wiring for the get-code button; the activity's own isClickgetCode flag adds a
    // second, longer guard during the countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.phoneET = null;
    target.codeET = null;
    target.loginPasswrod = null;
    target.surePasswrod = null;
    target.setPassword = null;
    target.getCode = null;
  }
}
