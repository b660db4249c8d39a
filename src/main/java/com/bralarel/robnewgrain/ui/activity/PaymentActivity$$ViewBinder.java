/*
 * Wires the payment screen's layout views into PaymentActivity's fields and attaches its click
 * handlers through ButterKnife's ViewBinder contract. bind looks up each view by resource id in
 * the given source and casts it to the field's declared type, then sets debounced click listeners
 * on the three payment controls. unbind releases the field references afterwards. bind must run
 * after the layout is inflated, since any missing id fails the lookup, and unbind clears only the
 * fields, not the listeners.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

/**
 * The type parameter lets the same binder fill subclasses of PaymentActivity, because it only
 * touches fields and methods declared there.
 */
public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for each lookup, and each findRequiredView is followed by a
   * castView onto the matching field. The order only decides which missing view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.marchant_content_image, "field 'marchantContentImage'");
    target.marchantContentImage = finder.castView(view, R.id.marchant_content_image, "field 'marchantContentImage'");
    view = finder.findRequiredView(source, R.id.marchant_content_name, "field 'marchantContentName'");
    target.marchantContentName = finder.castView(view, R.id.marchant_content_name, "field 'marchantContentName'");
    view = finder.findRequiredView(source, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    target.marchantContentRecommend = finder.castView(view, R.id.marchant_content_recommend, "field 'marchantContentRecommend'");
    view = finder.findRequiredView(source, R.id.marchant_content_money, "field 'marchantContentMoney'");
    target.marchantContentMoney = finder.castView(view, R.id.marchant_content_money, "field 'marchantContentMoney'");
    view = finder.findRequiredView(source, R.id.lawyer_do_phone, "field 'lawyerDoPhone'");
    target.lawyerDoPhone = finder.castView(view, R.id.lawyer_do_phone, "field 'lawyerDoPhone'");
    view = finder.findRequiredView(source, R.id.myset_land_paseword_tv1, "field 'mysetLandPasewordTv1'");
    target.mysetLandPasewordTv1 = finder.castView(view, R.id.myset_land_paseword_tv1, "field 'mysetLandPasewordTv1'");
    view = finder.findRequiredView(source, R.id.myset_land_paseword_show_tv1, "field 'mysetLandPasewordShowTv1'");
    target.mysetLandPasewordShowTv1 = finder.castView(view, R.id.myset_land_paseword_show_tv1, "field 'mysetLandPasewordShowTv1'");
    view = finder.findRequiredView(source, R.id.myset_land_paseword_t, "field 'mysetLandPasewordT'");
    target.mysetLandPasewordT = finder.castView(view, R.id.myset_land_paseword_t, "field 'mysetLandPasewordT'");
    // This view is both a field and the click source for the balance option, so its description
    // names both. The listener is set on the raw view rather than on the cast field.
    view = finder.findRequiredView(source, R.id.myset_zhifu_one, "field 'mysetZhifuOne' and method 'onClickzhifu'");
    target.mysetZhifuOne = finder.castView(view, R.id.myset_zhifu_one, "field 'mysetZhifuOne'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a rapid double tap calls onClickzhifu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickzhifu();
      }
    });
    view = finder.findRequiredView(source, R.id.myset_land_paseword, "field 'mysetLandPaseword'");
    target.mysetLandPaseword = finder.castView(view, R.id.myset_land_paseword, "field 'mysetLandPaseword'");
    view = finder.findRequiredView(source, R.id.myset_land_paseword_show, "field 'mysetLandPasewordShow'");
    target.mysetLandPasewordShow = finder.castView(view, R.id.myset_land_paseword_show, "field 'mysetLandPasewordShow'");
    // The second payment option follows the same pattern, and its click selects the other method
    // through onClickzhiFubao.
    view = finder.findRequiredView(source, R.id.myset_weixin_, "field 'mysetWeixin' and method 'onClickzhiFubao'");
    target.mysetWeixin = finder.castView(view, R.id.myset_weixin_, "field 'mysetWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickzhiFubao();
      }
    });
    view = finder.findRequiredView(source, R.id.myset_land_paseword_tv2, "field 'mysetLandPasewordTv2'");
    target.mysetLandPasewordTv2 = finder.castView(view, R.id.myset_land_paseword_tv2, "field 'mysetLandPasewordTv2'");
    view = finder.findRequiredView(source, R.id.myset_land_paseword_show_tv2, "field 'mysetLandPasewordShowTv2'");
    target.mysetLandPasewordShowTv2 = finder.castView(view, R.id.myset_land_paseword_show_tv2, "field 'mysetLandPasewordShowTv2'");
    view = finder.findRequiredView(source, R.id.myset_weixin_two, "field 'mysetWeixinTwo'");
    target.mysetWeixinTwo = finder.castView(view, R.id.myset_weixin_two, "field 'mysetWeixinTwo'");
    // The buy button is looked up only to attach its listener. It has no field, so unbind below
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.payment_bug_tv, "method 'onClickBug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBug();
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity drops its view references. The click
   * listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarLeftText = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.marchantContentImage = null;
    target.marchantContentName = null;
    target.marchantContentRecommend = null;
    target.marchantContentMoney = null;
    target.lawyerDoPhone = null;
    target.mysetLandPasewordTv1 = null;
    target.mysetLandPasewordShowTv1 = null;
    target.mysetLandPasewordT = null;
    target.mysetZhifuOne = null;
    target.mysetLandPaseword = null;
    target.mysetLandPasewordShow = null;
    target.mysetWeixin = null;
    target.mysetLandPasewordTv2 = null;
    target.mysetLandPasewordShowTv2 = null;
    target.mysetWeixinTwo = null;
  }
}
