/*
 * Connects the settings screen's layout views to the activity's fields and sends taps on its rows
 * to the activity's single onClick handler. bind runs once per inflated layout. For each id it
 * finds the view, casts it to the field's type and stores it on the target. For the five clickable
 * rows it also attaches a listener that forwards to target.onClick, which then switches on the
 * view id. unbind clears the same fields so the activity no longer references the view tree, and
 * it must be kept in step with bind field for field.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class mySetingActivity$$ViewBinder<T extends mySetingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from the inflated layout, the finder throws, and
   * the quoted description names the field (and the method, for click rows) in the error message.
   * A layout edit that drops one of these ids therefore fails here at bind time rather than later.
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
    view = finder.findRequiredView(source, R.id.set_chage_passwrod_iv, "field 'setChagePasswrodIv'");
    target.setChagePasswrodIv = finder.castView(view, R.id.set_chage_passwrod_iv, "field 'setChagePasswrodIv'");
    view = finder.findRequiredView(source, R.id.set_chage_passwrod_tv, "field 'setChagePasswrodTv'");
    target.setChagePasswrodTv = finder.castView(view, R.id.set_chage_passwrod_tv, "field 'setChagePasswrodTv'");
    view = finder.findRequiredView(source, R.id.set_chage_passwrod_go_tv, "field 'setChagePasswrodGoTv'");
    target.setChagePasswrodGoTv = finder.castView(view, R.id.set_chage_passwrod_go_tv, "field 'setChagePasswrodGoTv'");
    // The shared local view still points at this row when the listener is attached below, so the
    // lookup must stay directly before setOnClickListener. Moving it would attach the listener to
    // a different view.
    view = finder.findRequiredView(source, R.id.set_chage_passwrod_rl, "field 'setChagePasswrodRl' and method 'onClick'");
    target.setChagePasswrodRl = finder.castView(view, R.id.set_chage_passwrod_rl, "field 'setChagePasswrodRl'");
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap on a row starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_feekback_iv, "field 'setFeekbackIv'");
    target.setFeekbackIv = finder.castView(view, R.id.set_feekback_iv, "field 'setFeekbackIv'");
    view = finder.findRequiredView(source, R.id.set_feekback_tv, "field 'setFeekbackTv'");
    target.setFeekbackTv = finder.castView(view, R.id.set_feekback_tv, "field 'setFeekbackTv'");
    view = finder.findRequiredView(source, R.id.set_feekback_go_tv, "field 'setFeekbackGoTv'");
    target.setFeekbackGoTv = finder.castView(view, R.id.set_feekback_go_tv, "field 'setFeekbackGoTv'");
    view = finder.findRequiredView(source, R.id.set_feekback_rl, "field 'setFeekbackRl' and method 'onClick'");
    target.setFeekbackRl = finder.castView(view, R.id.set_feekback_rl, "field 'setFeekbackRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_about_me_iv, "field 'meAboutMeIv'");
    target.meAboutMeIv = finder.castView(view, R.id.me_about_me_iv, "field 'meAboutMeIv'");
    view = finder.findRequiredView(source, R.id.me_about_me_tv, "field 'meAboutMeTv'");
    target.meAboutMeTv = finder.castView(view, R.id.me_about_me_tv, "field 'meAboutMeTv'");
    view = finder.findRequiredView(source, R.id.me_about_me_go_tv, "field 'meAboutMeGoTv'");
    target.meAboutMeGoTv = finder.castView(view, R.id.me_about_me_go_tv, "field 'meAboutMeGoTv'");
    view = finder.findRequiredView(source, R.id.me_about_me_rl, "field 'meAboutMeRl' and method 'onClick'");
    target.meAboutMeRl = finder.castView(view, R.id.me_about_me_rl, "field 'meAboutMeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_exit_land_iv, "field 'setExitLandIv'");
    target.setExitLandIv = finder.castView(view, R.id.set_exit_land_iv, "field 'setExitLandIv'");
    view = finder.findRequiredView(source, R.id.set_exit_land_tv, "field 'setExitLandTv'");
    target.setExitLandTv = finder.castView(view, R.id.set_exit_land_tv, "field 'setExitLandTv'");
    view = finder.findRequiredView(source, R.id.set_exit_land_go_tv, "field 'setExitLandGoTv'");
    target.setExitLandGoTv = finder.castView(view, R.id.set_exit_land_go_tv, "field 'setExitLandGoTv'");
    view = finder.findRequiredView(source, R.id.set_exit_land_rl, "field 'setExitLandRl' and method 'onClick'");
    target.setExitLandRl = finder.castView(view, R.id.set_exit_land_rl, "field 'setExitLandRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For this row only the container and its click are bound, with no icon or label fields,
    // unlike the four rows above.
    view = finder.findRequiredView(source, R.id.me_update_me_rl, "field 'me_update_me_rl' and method 'onClick'");
    target.me_update_me_rl = finder.castView(view, R.id.me_update_me_rl, "field 'me_update_me_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as an image even though the id ends in tv, because the activity's field is an
    // ImageView. castView succeeds only if the layout element is an ImageView as well.
    view = finder.findRequiredView(source, R.id.me_new_me_tv, "field 'me_new_me_tv'");
    target.me_new_me_tv = finder.castView(view, R.id.me_new_me_tv, "field 'me_new_me_tv'");
  }

  /**
   * Nulls each field set in bind. The click listeners attached in bind are not removed from the
   * views here.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.setChagePasswrodIv = null;
    target.setChagePasswrodTv = null;
    target.setChagePasswrodGoTv = null;
    target.setChagePasswrodRl = null;
    target.setFeekbackIv = null;
    target.setFeekbackTv = null;
    target.setFeekbackGoTv = null;
    target.setFeekbackRl = null;
    target.meAboutMeIv = null;
    target.meAboutMeTv = null;
    target.meAboutMeGoTv = null;
    target.meAboutMeRl = null;
    target.setExitLandIv = null;
    target.setExitLandTv = null;
    target.setExitLandGoTv = null;
    target.setExitLandRl = null;
    target.me_update_me_rl = null;
    target.me_new_me_tv = null;
  }
}
