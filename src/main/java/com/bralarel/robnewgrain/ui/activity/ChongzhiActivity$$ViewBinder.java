/*
 * Binds the recharge screen's views to the activity's fields and routes taps to its handlers. bind
 * looks up each required view by id, casts it into the matching field and attaches a debouncing
 * listener wherever a handler exists; unbind later clears the same fields. The five amount
 * controls and the confirm button each forward to their own no-argument handler on the target, so
 * the activity's selection state changes only through those calls.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChongzhiActivity$$ViewBinder<T extends ChongzhiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if the layout lacks the id or the view has
   * another type, so every view listed here must exist in the bound layout; the single view
   * variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.payment_one_bt, "field 'paymentOneBt' and method 'onClickPaymentOne'");
    target.paymentOneBt = finder.castView(view, R.id.payment_one_bt, "field 'paymentOneBt'");
    // The debouncing base class drops repeat taps that arrive in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPaymentOne();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_two_bt, "field 'paymentTwoBt' and method 'onClickPaymentTwo'");
    target.paymentTwoBt = finder.castView(view, R.id.payment_two_bt, "field 'paymentTwoBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPaymentTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_three_bt, "field 'paymentThreeBt' and method 'onClickPaymentThree'");
    target.paymentThreeBt = finder.castView(view, R.id.payment_three_bt, "field 'paymentThreeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPaymentThree();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_four_bt, "field 'paymentFourBt' and method 'onClickPaymentFour'");
    target.paymentFourBt = finder.castView(view, R.id.payment_four_bt, "field 'paymentFourBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPaymentFour();
      }
    });
    // The checkbox gets a field but no listener; its drawable is changed only from the activity's
    // handlers.
    view = finder.findRequiredView(source, R.id.payment_other_cb, "field 'paymentOtherCb'");
    target.paymentOtherCb = finder.castView(view, R.id.payment_other_cb, "field 'paymentOtherCb'");
    // Tapping this EditText, not typing into it, is what triggers the free-amount handler.
    view = finder.findRequiredView(source, R.id.payment_fives_bt, "field 'paymentFivesBt' and method 'onClickPaymentFive'");
    target.paymentFivesBt = finder.castView(view, R.id.payment_fives_bt, "field 'paymentFivesBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPaymentFive();
      }
    });
    // The confirm button gets only a click handler and no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.payment_sure_bt, "method 'onClickSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSure();
      }
    });
  }

  /**
   * Nulls every bound field so the activity keeps no view references afterwards; the listeners set
   * in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.paymentOneBt = null;
    target.paymentTwoBt = null;
    target.paymentThreeBt = null;
    target.paymentFourBt = null;
    target.paymentOtherCb = null;
    target.paymentFivesBt = null;
  }
}
