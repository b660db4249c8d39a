/*
 * Finds each view the fragment needs by resource id, casts it to the type of the matching field
 * and stores it on the fragment. Four of those views also get click listeners that call the
 * fragment's handler methods. unbind sets the same fields back to null. bind must run before the
 * fragment reads any bound field, and after unbind every one of those fields is null again.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

/**
 * The type parameter is bounded by the fragment class, so the same binder fills the fields of that
 * fragment or any subclass of it.
 */
public class DetailseCommotiyFragment$$ViewBinder<T extends com.bralarel.robnewgrain.ui.fragment.DetailseCommotiyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each lookup uses findRequiredView, so a
    // layout that lacks any of these ids makes binding fail instead of leaving a field null.
    View view;
    // The quoted text names the field, and it is used only to describe the view in the failure
    // message.
    view = finder.findRequiredView(source, R.id.prize_details_stage, "field 'prizeDetailsStage'");
    // castView converts the found view to the declared type of the field, so the widget type in
    // the layout must match the field type.
    target.prizeDetailsStage = finder.castView(view, R.id.prize_details_stage, "field 'prizeDetailsStage'");
    view = finder.findRequiredView(source, R.id.prize_details_location, "field 'prizeDetailsLocation'");
    target.prizeDetailsLocation = finder.castView(view, R.id.prize_details_location, "field 'prizeDetailsLocation'");
    view = finder.findRequiredView(source, R.id.prize_details_title, "field 'prizeDetailsTitle'");
    target.prizeDetailsTitle = finder.castView(view, R.id.prize_details_title, "field 'prizeDetailsTitle'");
    view = finder.findRequiredView(source, R.id.prize_details_all_people, "field 'prizeDetailsAllPeople'");
    target.prizeDetailsAllPeople = finder.castView(view, R.id.prize_details_all_people, "field 'prizeDetailsAllPeople'");
    view = finder.findRequiredView(source, R.id.prizi_detatils_money, "field 'priziDetatilsMoney'");
    target.priziDetatilsMoney = finder.castView(view, R.id.prizi_detatils_money, "field 'priziDetatilsMoney'");
    view = finder.findRequiredView(source, R.id.main_capacity_percent_sb, "field 'mainCapacityPercentSb'");
    target.mainCapacityPercentSb = finder.castView(view, R.id.main_capacity_percent_sb, "field 'mainCapacityPercentSb'");
    view = finder.findRequiredView(source, R.id.prize_details_surple_people, "field 'prizeDetailsSurplePeople'");
    target.prizeDetailsSurplePeople = finder.castView(view, R.id.prize_details_surple_people, "field 'prizeDetailsSurplePeople'");
    // The description names both a field and a method because this view is stored and also given a
    // click listener.
    view = finder.findRequiredView(source, R.id.prize_details_details, "field 'prizeDetailsDetails' and method 'onClickDetails'");
    target.prizeDetailsDetails = finder.castView(view, R.id.prize_details_details, "field 'prizeDetailsDetails'");
    // The listener goes on the raw view that was just found, which is the same object now held in
    // prizeDetailsDetails.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The handler takes no arguments, so the clicked view p0 is not passed on.
          target.onClickDetails();
        }
      });
    view = finder.findRequiredView(source, R.id.lawyer_image, "field 'lawyerImage'");
    target.lawyerImage = finder.castView(view, R.id.lawyer_image, "field 'lawyerImage'");
    view = finder.findRequiredView(source, R.id.prize_details_merchant, "field 'prizeDetailsMerchant'");
    target.prizeDetailsMerchant = finder.castView(view, R.id.prize_details_merchant, "field 'prizeDetailsMerchant'");
    view = finder.findRequiredView(source, R.id.prize_details_recommend, "field 'prizeDetailsRecommend'");
    target.prizeDetailsRecommend = finder.castView(view, R.id.prize_details_recommend, "field 'prizeDetailsRecommend'");
    view = finder.findRequiredView(source, R.id.xiaofe_number, "field 'xiaofeNumber'");
    target.xiaofeNumber = finder.castView(view, R.id.xiaofe_number, "field 'xiaofeNumber'");
    view = finder.findRequiredView(source, R.id.merchant_details_level, "field 'merchantDetailsLevel'");
    target.merchantDetailsLevel = finder.castView(view, R.id.merchant_details_level, "field 'merchantDetailsLevel'");
    // This view is stored and also wired to onClickEnterIntwo, under the name exactly as it
    // stands.
    view = finder.findRequiredView(source, R.id.prize_details_enter_into, "field 'prizeDetailsEnterInto' and method 'onClickEnterIntwo'");
    target.prizeDetailsEnterInto = finder.castView(view, R.id.prize_details_enter_into, "field 'prizeDetailsEnterInto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickEnterIntwo();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.cycleView, "field 'imageCycleView'");
    target.imageCycleView = finder.castView(view, R.id.cycleView, "field 'imageCycleView'");
    // The describe and evaluate views each get a listener, and the fragment uses them to switch
    // between its two content panels.
    view = finder.findRequiredView(source, R.id.prize_details_describe_one, "field 'describe' and method 'onClickDescribe'");
    target.describe = finder.castView(view, R.id.prize_details_describe_one, "field 'describe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickDescribe();
        }
      });
    view = finder.findRequiredView(source, R.id.prize_details_evaluate, "field 'evaluate' and method 'onClickEvaluate'");
    target.evaluate = finder.castView(view, R.id.prize_details_evaluate, "field 'evaluate'");
    // A click here calls onClickEvaluate, which reloads the reviews every time the view is
    // clicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickEvaluate();
        }
      });
    view = finder.findRequiredView(source, R.id.shop, "field 'shop'");
    target.shop = finder.castView(view, R.id.shop, "field 'shop'");
    view = finder.findRequiredView(source, R.id.pingjiang_content, "field 'PingjiangContent'");
    target.PingjiangContent = finder.castView(view, R.id.pingjiang_content, "field 'PingjiangContent'");
    view = finder.findRequiredView(source, R.id.miaohui_content, "field 'miaoHuiContent'");
    target.miaoHuiContent = finder.castView(view, R.id.miaohui_content, "field 'miaoHuiContent'");
    // The list view and the swipe container are bound last, and the fragment hands both of them to
    // its refresh helper.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are cleared here. The click listeners stay attached to the
    // views, and this method does not remove them.
    target.prizeDetailsStage = null;
    target.prizeDetailsLocation = null;
    target.prizeDetailsTitle = null;
    target.prizeDetailsAllPeople = null;
    target.priziDetatilsMoney = null;
    target.mainCapacityPercentSb = null;
    target.prizeDetailsSurplePeople = null;
    target.prizeDetailsDetails = null;
    target.lawyerImage = null;
    target.prizeDetailsMerchant = null;
    target.prizeDetailsRecommend = null;
    target.xiaofeNumber = null;
    target.merchantDetailsLevel = null;
    target.prizeDetailsEnterInto = null;
    target.progressWheel = null;
    target.imageCycleView = null;
    target.describe = null;
    target.evaluate = null;
    target.shop = null;
    target.PingjiangContent = null;
    target.miaoHuiContent = null;
    target.recyclerview = null;
    // The fragment's message handler checks this field for null, so it drops network replies that
    // arrive after unbind.
    target.swipeContainer = null;
  }
}
