/*
 * Connects a HomePageFragment to its layout. bind looks up five views by id, stores them in the
 * target's fields, and attaches click listeners that call the target's handlers for the two tab
 * labels and three radio buttons. unbind nulls the five fields.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The description names both the field and the method, so an error for a missing view reports
    // both.
    view = finder.findRequiredView(source, R.id.homepage_boutique, "field 'homepageBoutique' and method 'onClickBoutique'");
    target.homepageBoutique = finder.castView(view, R.id.homepage_boutique, "field 'homepageBoutique'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBoutique();
      }
    });
    view = finder.findRequiredView(source, R.id.homepage_new_exrcise, "field 'homepageNewExrcise' and method 'onClickExrcise'");
    target.homepageNewExrcise = finder.castView(view, R.id.homepage_new_exrcise, "field 'homepageNewExrcise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExrcise();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    // radio1 to radio3 get click handlers but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.radio1, "method 'onClickMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMerchant();
      }
    });
    view = finder.findRequiredView(source, R.id.radio2, "method 'onClickCommodity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommodity();
      }
    });
    view = finder.findRequiredView(source, R.id.radio3, "method 'onClickGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still hold the
    // target.
    target.mSwipeLayout = null;
    target.recyclerview = null;
    target.homepageBoutique = null;
    target.homepageNewExrcise = null;
    target.progressWheel = null;
  }
}
