/*
 * Fills the view fields of a ReceiveGiftAdapter.MyViewHolder from its row layout and clears them
 * again. bind looks up each of the eight ids in source through the Finder and casts the result to
 * the field's declared type. unbind sets the same eight fields back to null, so it belongs after
 * bind for the same holder.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class ReceiveGiftAdapter$MyViewHolder$$ViewBinder<T extends ReceiveGiftAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast pairs an id with the field name given as the description, which
   * ButterKnife puts in its error message if the view is missing or has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id here must exist in the
    // inflated row layout.
    view = finder.findRequiredView(source, R.id.receive_gift_image, "field 'receiveGiftImage'");
    target.receiveGiftImage = finder.castView(view, R.id.receive_gift_image, "field 'receiveGiftImage'");
    view = finder.findRequiredView(source, R.id.receive_gift_issecc, "field 'receiveGiftIssecc'");
    target.receiveGiftIssecc = finder.castView(view, R.id.receive_gift_issecc, "field 'receiveGiftIssecc'");
    view = finder.findRequiredView(source, R.id.receive_gift_name, "field 'receiveGiftName'");
    target.receiveGiftName = finder.castView(view, R.id.receive_gift_name, "field 'receiveGiftName'");
    view = finder.findRequiredView(source, R.id.receive_gift_sendre, "field 'receiveGiftSendre'");
    target.receiveGiftSendre = finder.castView(view, R.id.receive_gift_sendre, "field 'receiveGiftSendre'");
    view = finder.findRequiredView(source, R.id.receive_gift_send_content, "field 'receiveGiftSendContent'");
    target.receiveGiftSendContent = finder.castView(view, R.id.receive_gift_send_content, "field 'receiveGiftSendContent'");
    view = finder.findRequiredView(source, R.id.receive_gift_money, "field 'receiveGiftMoney'");
    target.receiveGiftMoney = finder.castView(view, R.id.receive_gift_money, "field 'receiveGiftMoney'");
    view = finder.findRequiredView(source, R.id.receive_gift_deposit, "field 'receiveGiftDeposit'");
    target.receiveGiftDeposit = finder.castView(view, R.id.receive_gift_deposit, "field 'receiveGiftDeposit'");
    view = finder.findRequiredView(source, R.id.backgound_all, "field 'backGoundAll'");
    target.backGoundAll = finder.castView(view, R.id.backgound_all, "field 'backGoundAll'");
  }

  /**
   * Drops the holder's references to its views; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.receiveGiftImage = null;
    target.receiveGiftIssecc = null;
    target.receiveGiftName = null;
    target.receiveGiftSendre = null;
    target.receiveGiftSendContent = null;
    target.receiveGiftMoney = null;
    target.receiveGiftDeposit = null;
    target.backGoundAll = null;
  }
}
