/*
 * Connects the five widget fields of GiftAdapter.MyViewHolder to their views in an inflated
 * list_gift row, and clears them in unbind. ButterKnife.bind in the holder's constructor reaches
 * bind. Each required lookup fails with an error naming the field if its id is missing, and
 * castView fails if the view isn't the field's declared type.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class GiftAdapter$MyViewHolder$$ViewBinder<T extends GiftAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_image, "field 'giftImage'");
    target.giftImage = finder.castView(view, R.id.gift_image, "field 'giftImage'");
    view = finder.findRequiredView(source, R.id.gift_name, "field 'giftName'");
    target.giftName = finder.castView(view, R.id.gift_name, "field 'giftName'");
    view = finder.findRequiredView(source, R.id.gift_address, "field 'giftAddress'");
    target.giftAddress = finder.castView(view, R.id.gift_address, "field 'giftAddress'");
    view = finder.findRequiredView(source, R.id.gift_money, "field 'giftMoney'");
    target.giftMoney = finder.castView(view, R.id.gift_money, "field 'giftMoney'");
    view = finder.findRequiredView(source, R.id.gift_send, "field 'giftSend'");
    target.giftSend = finder.castView(view, R.id.gift_send, "field 'giftSend'");
  }

  /**
   * Drops the holder's references only; the views and the click listener on giftSend stay as they
   * were.
   */
  @Override public void unbind(T target) {
    target.giftImage = null;
    target.giftName = null;
    target.giftAddress = null;
    target.giftMoney = null;
    target.giftSend = null;
  }
}
