/*
 * Fills the nine view fields of a SeizePrizeAdapter.MyViewHolderTwo from its row layout and nulls
 * them again on unbind. The holder's constructor calls ButterKnife.bind, which runs bind with the
 * row view as source. The adapter then reads these fields in the MyViewHolderTwo branch of
 * onBindViewHolder.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class SeizePrizeAdapter$MyViewHolderTwo$$ViewBinder<T extends SeizePrizeAdapter.MyViewHolderTwo> implements ButterKnife.ViewBinder<T> {
   /**
    * Every view here is required. A missing id, or a view of another type, stops binding with an
    * error that quotes the field named in the third argument.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.consume_list_image, "field 'consumeListImage'");
      target.consumeListImage = finder.castView(view, R.id.consume_list_image, "field 'consumeListImage'");
      view = finder.findRequiredView(source, R.id.consume_list_issecc, "field 'consumeListIssecc'");
      target.consumeListIssecc = finder.castView(view, R.id.consume_list_issecc, "field 'consumeListIssecc'");
      view = finder.findRequiredView(source, R.id.consume_list_name, "field 'consumeListName'");
      target.consumeListName = finder.castView(view, R.id.consume_list_name, "field 'consumeListName'");
      view = finder.findRequiredView(source, R.id.consume_list_location, "field 'consumeListLocation'");
      target.consumeListLocation = finder.castView(view, R.id.consume_list_location, "field 'consumeListLocation'");
      view = finder.findRequiredView(source, R.id.consume_list_address, "field 'consumeListAddress'");
      target.consumeListAddress = finder.castView(view, R.id.consume_list_address, "field 'consumeListAddress'");
      view = finder.findRequiredView(source, R.id.consume_list_money, "field 'consumeListMoney'");
      target.consumeListMoney = finder.castView(view, R.id.consume_list_money, "field 'consumeListMoney'");
      // consume_list_fengxiang becomes a button that the adapter shows only when the row's user_id
      // matches the logged-in id, and that opens YaojiangActivity.
      view = finder.findRequiredView(source, R.id.consume_list_fengxiang, "field 'consumeListFengxiang'");
      target.consumeListFengxiang = finder.castView(view, R.id.consume_list_fengxiang, "field 'consumeListFengxiang'");
      view = finder.findRequiredView(source, R.id.consume_all, "field 'consumeAll'");
      target.consumeAll = finder.castView(view, R.id.consume_all, "field 'consumeAll'");
      // This id does not follow the consume_list_ pattern of the others. It feeds
      // seizePrizeEndTime, which the adapter fills with the consumption deadline.
      view = finder.findRequiredView(source, R.id.seizeprize_time, "field 'seizePrizeEndTime'");
      target.seizePrizeEndTime = finder.castView(view, R.id.seizeprize_time, "field 'seizePrizeEndTime'");
   }

   /**
    * Clears the same nine fields that bind assigned, in the same order.
    */
   @Override public void unbind(T target) {
      target.consumeListImage = null;
      target.consumeListIssecc = null;
      target.consumeListName = null;
      target.consumeListLocation = null;
      target.consumeListAddress = null;
      target.consumeListMoney = null;
      target.consumeListFengxiang = null;
      target.consumeAll = null;
      target.seizePrizeEndTime = null;
   }
}
