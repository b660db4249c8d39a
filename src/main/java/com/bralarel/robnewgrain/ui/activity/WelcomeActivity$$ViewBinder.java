/*
 * Binds WelcomeActivity's pager and login button to the views with those ids and routes taps on
 * the button to onClickLogin; unbind releases both fields. Each lookup is required, so a missing
 * id stops binding with an error that quotes the description.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

/**
 * WelcomeActivity view binder.
 *
 * @param <T> The activity type to bind.
 */
public class WelcomeActivity$$ViewBinder<T extends com.bralarel.robnewgrain.ui.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // One lookup serves both purposes: the button is stored in its field and also given the click
    // listener, which drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClickLogin'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.btn1 = null;
  }
}
