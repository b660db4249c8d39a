/*
 * Connects each view in the profile screen's layout to the matching field of a PresentActivity and
 * wires five tappable views to its handler methods, while unbind clears those fields again. bind
 * looks every id up in source through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on target, so a layout lacking any of these ids fails at bind time
 * with the quoted field name in the error. The click listeners call straight into target, so they
 * rely on target still being the live screen when a tap arrives. unbind mirrors bind: each field
 * set in bind is nulled there.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PresentActivity$$ViewBinder<T extends PresentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each pair finds the required view and then casts
   * it, so a view whose class doesn't match its field fails here rather than later inside the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    // The description names both the field and the method because this view also receives a click
    // listener. The same pattern repeats for the four tab views below.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'onClickLiaotian'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap starts only one chat or one list load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLiaotian();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.presend_image, "field 'presendImage'");
    target.presendImage = finder.castView(view, R.id.presend_image, "field 'presendImage'");
    view = finder.findRequiredView(source, R.id.presend_gallery, "field 'presendGallery'");
    target.presendGallery = finder.castView(view, R.id.presend_gallery, "field 'presendGallery'");
    view = finder.findRequiredView(source, R.id.presend_horizontal, "field 'presendHorizontal'");
    target.presendHorizontal = finder.castView(view, R.id.presend_horizontal, "field 'presendHorizontal'");
    view = finder.findRequiredView(source, R.id.presend_name, "field 'presendName'");
    target.presendName = finder.castView(view, R.id.presend_name, "field 'presendName'");
    view = finder.findRequiredView(source, R.id.presend_location, "field 'presendLocation'");
    target.presendLocation = finder.castView(view, R.id.presend_location, "field 'presendLocation'");
    view = finder.findRequiredView(source, R.id.presend_title, "field 'presendTitle'");
    target.presendTitle = finder.castView(view, R.id.presend_title, "field 'presendTitle'");
    // The four tab views (prize list, win list, sun, speak) each get a field and a click handler.
    // Each handler in the activity passes through ChangeTextViewState before it loads anything.
    view = finder.findRequiredView(source, R.id.presend_prize_list, "field 'presendPrizeList' and method 'onclickPrizeList'");
    target.presendPrizeList = finder.castView(view, R.id.presend_prize_list, "field 'presendPrizeList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclickPrizeList();
      }
    });
    view = finder.findRequiredView(source, R.id.presend_win_list, "field 'presendWinList' and method 'onClickWinList'");
    target.presendWinList = finder.castView(view, R.id.presend_win_list, "field 'presendWinList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWinList();
      }
    });
    view = finder.findRequiredView(source, R.id.presend_the_sun, "field 'presendTheSun' and method 'onClickTheSun'");
    target.presendTheSun = finder.castView(view, R.id.presend_the_sun, "field 'presendTheSun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTheSun();
      }
    });
    view = finder.findRequiredView(source, R.id.presend_speak, "field 'presendSpeak' and method 'onclickSpkeak'");
    target.presendSpeak = finder.castView(view, R.id.presend_speak, "field 'presendSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclickSpkeak();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    // Here the field name differs from the layout id, and the quoted text uses the field name.
    view = finder.findRequiredView(source, R.id.presend_main_name, "field 'mainName'");
    target.mainName = finder.castView(view, R.id.presend_main_name, "field 'mainName'");
    // The field is named Sex while the id is comment_list_sex. The quoted text follows the field,
    // so an error points at the Java name.
    view = finder.findRequiredView(source, R.id.comment_list_sex, "field 'Sex'");
    target.Sex = finder.castView(view, R.id.comment_list_sex, "field 'Sex'");
  }

  /**
   * Nulls all nineteen fields that bind set, in the same order. The click listeners placed on the
   * views are not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.presendImage = null;
    target.presendGallery = null;
    target.presendHorizontal = null;
    target.presendName = null;
    target.presendLocation = null;
    target.presendTitle = null;
    target.presendPrizeList = null;
    target.presendWinList = null;
    target.presendTheSun = null;
    target.presendSpeak = null;
    target.recyclerview = null;
    target.swipeContainer = null;
    target.mainName = null;
    target.Sex = null;
  }
}
