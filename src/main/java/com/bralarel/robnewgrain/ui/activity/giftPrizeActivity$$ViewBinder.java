/*
 * Connects giftPrizeActivity's view fields to the views in its layout and sends clicks on the
 * exchange view to the activity. bind looks up each id in the source and stores the view on the
 * target after casting it to the field's type. unbind clears the same fourteen fields so the
 * activity stops referring to the views. bind must run before the activity reads any of these
 * fields, and unbind only after it stops using them.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class giftPrizeActivity$$ViewBinder<T extends giftPrizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single holder is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // The description string names the field so that a missing id fails with a message pointing at
    // it. castView uses the same description if the view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    target.toolbarRightImage = finder.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gift_prize_image, "field 'giftPrizeImage'");
    target.giftPrizeImage = finder.castView(view, R.id.gift_prize_image, "field 'giftPrizeImage'");
    view = finder.findRequiredView(source, R.id.gift_prize_name, "field 'giftPrizeName'");
    target.giftPrizeName = finder.castView(view, R.id.gift_prize_name, "field 'giftPrizeName'");
    view = finder.findRequiredView(source, R.id.gift_prize_message, "field 'giftPrizeMessage'");
    target.giftPrizeMessage = finder.castView(view, R.id.gift_prize_message, "field 'giftPrizeMessage'");
    view = finder.findRequiredView(source, R.id.gift_prize_money, "field 'giftPrizeMoney'");
    target.giftPrizeMoney = finder.castView(view, R.id.gift_prize_money, "field 'giftPrizeMoney'");
    view = finder.findRequiredView(source, R.id.use_image_cv, "field 'useImageCv'");
    target.useImageCv = finder.castView(view, R.id.use_image_cv, "field 'useImageCv'");
    view = finder.findRequiredView(source, R.id.gift_send_name, "field 'giftSendName'");
    target.giftSendName = finder.castView(view, R.id.gift_send_name, "field 'giftSendName'");
    view = finder.findRequiredView(source, R.id.gift_send_friend_sex, "field 'giftSendFriendSex'");
    target.giftSendFriendSex = finder.castView(view, R.id.gift_send_friend_sex, "field 'giftSendFriendSex'");
    view = finder.findRequiredView(source, R.id.gift_send_message, "field 'giftSendMessage'");
    target.giftSendMessage = finder.castView(view, R.id.gift_send_message, "field 'giftSendMessage'");
    // This one view backs both a field and a click method, so the description names both, and the
    // listener below is attached to the same view object.
    view = finder.findRequiredView(source, R.id.gift_prize_isexchange, "field 'giftExchang' and method 'OnclickExhange'");
    target.giftExchang = finder.castView(view, R.id.gift_prize_isexchange, "field 'giftExchang'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches OnclickExhange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnclickExhange();
      }
    });
  }

  /**
   * Nulls every field that bind assigned. The click listener set on giftExchang is not removed
   * here; it stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftText = null;
    target.toolbarTitle = null;
    target.toolbarRightImage = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.giftPrizeImage = null;
    target.giftPrizeName = null;
    target.giftPrizeMessage = null;
    target.giftPrizeMoney = null;
    target.useImageCv = null;
    target.giftSendName = null;
    target.giftSendFriendSex = null;
    target.giftSendMessage = null;
    target.giftExchang = null;
  }
}
