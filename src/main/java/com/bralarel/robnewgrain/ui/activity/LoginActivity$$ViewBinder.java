/*
 * Binds LoginActivity's views to its fields and wires four click targets, forgetPassword,
 * registerTv, denglu_xieyi and login_logintv, each through a debouncing listener that calls the
 * matching handler. The login button is looked up only for its listener, so no field holds it, and
 * it is the only handler that receives the clicked view. unbind nulls the seven bound fields but
 * leaves the listeners on the views.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class LoginActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description if the id is missing from source, so all
    // these ids must exist in activity_login, the layout set just before ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'onClickGorget'");
    target.forgetPassword = finder.castView(view, R.id.forgetPassword, "field 'forgetPassword'");
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGorget();
      }
    });
    view = finder.findRequiredView(source, R.id.registerTv, "field 'register' and method 'onClickRegister'");
    target.register = finder.castView(view, R.id.registerTv, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.denglu_xieyi, "field 'agreement' and method 'onCLickXieYi'");
    target.agreement = finder.castView(view, R.id.denglu_xieyi, "field 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickXieYi();
      }
    });
    view = finder.findRequiredView(source, R.id.input_phone_et, "field 'inputPhoneET'");
    target.inputPhoneET = finder.castView(view, R.id.input_phone_et, "field 'inputPhoneET'");
    view = finder.findRequiredView(source, R.id.input_password_et, "field 'passwordETl'");
    target.passwordETl = finder.castView(view, R.id.input_password_et, "field 'passwordETl'");
    view = finder.findRequiredView(source, R.id.input_passwrod_iv, "field 'inputPasswordIv'");
    target.inputPasswordIv = finder.castView(view, R.id.input_passwrod_iv, "field 'inputPasswordIv'");
    // castView casts to the field's declared type, here a CircleImageView, so the layout view with
    // this id must be of that type.
    view = finder.findRequiredView(source, R.id.use_image_cv, "field 'use_image_cv'");
    target.use_image_cv = finder.castView(view, R.id.use_image_cv, "field 'use_image_cv'");
    // The description names only the method because no field is bound to this view.
    view = finder.findRequiredView(source, R.id.login_logintv, "method 'onClickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped login view, which onClickLogin hands on to login.
        target.onClickLogin(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.forgetPassword = null;
    target.register = null;
    target.agreement = null;
    target.inputPhoneET = null;
    target.passwordETl = null;
    target.inputPasswordIv = null;
    target.use_image_cv = null;
  }
}
