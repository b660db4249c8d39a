/*
 * Connects ChangePasswordActivity's ButterKnife fields to their views in the layout, and attaches
 * its two click methods. bind looks up each id in source, casts the view to the field's type and
 * stores it on target. For the get-code and set-password views it also attaches listeners that
 * call onClickGetCode and onClickSetPassword. unbind sets every bound field back to null. Calling
 * bind once before the fields are used, and unbind when the views are released, keeps the fields
 * in step with the layout.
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

public class ChangePasswordActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source. The description text names the
    // field it was meant for, which helps identify it in that failure.
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    // castView casts the found view to the declared type of the field, for example Toolbar for
    // toolbar.
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.forget_phone_tv, "field 'forgetPhoneTv'");
    target.forgetPhoneTv = finder.castView(view, R.id.forget_phone_tv, "field 'forgetPhoneTv'");
    view = finder.findRequiredView(source, R.id.forget_phone_et, "field 'forgetPhoneEt'");
    target.forgetPhoneEt = finder.castView(view, R.id.forget_phone_et, "field 'forgetPhoneEt'");
    view = finder.findRequiredView(source, R.id.forget_code_tv, "field 'forgetCodeTv'");
    target.forgetCodeTv = finder.castView(view, R.id.forget_code_tv, "field 'forgetCodeTv'");
    view = finder.findRequiredView(source, R.id.forget_code_et, "field 'forgetCodeEt'");
    target.forgetCodeEt = finder.castView(view, R.id.forget_code_et, "field 'forgetCodeEt'");
    // The description names both the field and the method because this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.forget_get_code_tv, "field 'forgetGetCodeTv' and method 'onClickGetCode'");
    target.forgetGetCodeTv = finder.castView(view, R.id.forget_get_code_tv, "field 'forgetGetCodeTv'");
    // DebouncingOnClickListener ignores a second click that arrives before clicks are re-enabled
    // on the main thread, so a double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_login_password_tv, "field 'forgetLoginPasswordTv'");
    target.forgetLoginPasswordTv = finder.castView(view, R.id.forget_login_password_tv, "field 'forgetLoginPasswordTv'");
    view = finder.findRequiredView(source, R.id.forget_login_password_et, "field 'forgetLoginPasswordEt'");
    target.forgetLoginPasswordEt = finder.castView(view, R.id.forget_login_password_et, "field 'forgetLoginPasswordEt'");
    view = finder.findRequiredView(source, R.id.forget_sure_password_tv, "field 'forgetSurePasswordTv'");
    target.forgetSurePasswordTv = finder.castView(view, R.id.forget_sure_password_tv, "field 'forgetSurePasswordTv'");
    view = finder.findRequiredView(source, R.id.forget_sure_password_et, "field 'forgetSurePasswordEt'");
    target.forgetSurePasswordEt = finder.castView(view, R.id.forget_sure_password_et, "field 'forgetSurePasswordEt'");
    view = finder.findRequiredView(source, R.id.forget_set_password_tv, "field 'forgetSetPasswordTv' and method 'onClickSetPassword'");
    target.forgetSetPasswordTv = finder.castView(view, R.id.forget_set_password_tv, "field 'forgetSetPasswordTv'");
    // The same debouncing protects the password submit, so a double tap sends one changePassword
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickSetPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. The click listeners stay attached to the views.
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.forgetPhoneTv = null;
    target.forgetPhoneEt = null;
    target.forgetCodeTv = null;
    target.forgetCodeEt = null;
    target.forgetGetCodeTv = null;
    target.forgetLoginPasswordTv = null;
    target.forgetLoginPasswordEt = null;
    target.forgetSurePasswordTv = null;
    target.forgetSurePasswordEt = null;
    target.forgetSetPasswordTv = null;
  }
}
