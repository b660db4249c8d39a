/*
 * Copies eleven views out of one row layout into the fields of a SeizePrizeAdapter.MyViewHolder,
 * then clears those fields again on unbind. The holder's constructor calls ButterKnife.bind(this,
 * itemView), and that call runs bind here with the row's root view as source. After that,
 * onBindViewHolder can fill the fields directly.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class SeizePrizeAdapter$MyViewHolder$$ViewBinder<T extends SeizePrizeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
   /**
    * Each pair of steps finds a view by id under source and then casts it to the field's declared
    * type. The quoted text names the field in the error ButterKnife raises if the id is absent or
    * the view has another type. So a layout that lacks any of these ids fails here, while the
    * holder is being built, and not later while binding data.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.serzeprize_image, "field 'serzeprizeImage'");
      target.serzeprizeImage = finder.castView(view, R.id.serzeprize_image, "field 'serzeprizeImage'");
      view = finder.findRequiredView(source, R.id.serzeprize_issecc, "field 'serzeprizeIssecc'");
      target.serzeprizeIssecc = finder.castView(view, R.id.serzeprize_issecc, "field 'serzeprizeIssecc'");
      view = finder.findRequiredView(source, R.id.serzeprize_name, "field 'serzeprizeName'");
      target.serzeprizeName = finder.castView(view, R.id.serzeprize_name, "field 'serzeprizeName'");
      view = finder.findRequiredView(source, R.id.serzeprize_location, "field 'serzeprizeLocation'");
      target.serzeprizeLocation = finder.castView(view, R.id.serzeprize_location, "field 'serzeprizeLocation'");
      view = finder.findRequiredView(source, R.id.serzeprize_all_people, "field 'serzeprizeAllPeople'");
      target.serzeprizeAllPeople = finder.castView(view, R.id.serzeprize_all_people, "field 'serzeprizeAllPeople'");
      view = finder.findRequiredView(source, R.id.serzeprize_recommen, "field 'serzeprizeRecommen'");
      target.serzeprizeRecommen = finder.castView(view, R.id.serzeprize_recommen, "field 'serzeprizeRecommen'");
      // The id and the field name differ here. The progress bar with id serzeprize_percent_sb goes
      // into serzeprizeSb, which onBindViewHolder fills with the share of places already taken.
      view = finder.findRequiredView(source, R.id.serzeprize_percent_sb, "field 'serzeprizeSb'");
      target.serzeprizeSb = finder.castView(view, R.id.serzeprize_percent_sb, "field 'serzeprizeSb'");
      view = finder.findRequiredView(source, R.id.serzeprize_money, "field 'serzeprizeMoney'");
      target.serzeprizeMoney = finder.castView(view, R.id.serzeprize_money, "field 'serzeprizeMoney'");
      view = finder.findRequiredView(source, R.id.serzeprize_old_money, "field 'serzeprizeOldMoney'");
      target.serzeprizeOldMoney = finder.castView(view, R.id.serzeprize_old_money, "field 'serzeprizeOldMoney'");
      view = finder.findRequiredView(source, R.id.serzeprize_qianggou, "field 'serzeprizeQiangGou'");
      target.serzeprizeQiangGou = finder.castView(view, R.id.serzeprize_qianggou, "field 'serzeprizeQiangGou'");
      // The row's outer layout, id backgound_all, goes into the field named all, which the adapter
      // uses as the click target for the whole item.
      view = finder.findRequiredView(source, R.id.backgound_all, "field 'all'");
      target.all = finder.castView(view, R.id.backgound_all, "field 'all'");
   }

   /**
    * Nulls the same eleven fields that bind set, so the holder no longer refers to the row's views
    * once it is unbound.
    */
   @Override public void unbind(T target) {
      target.serzeprizeImage = null;
      target.serzeprizeIssecc = null;
      target.serzeprizeName = null;
      target.serzeprizeLocation = null;
      target.serzeprizeAllPeople = null;
      target.serzeprizeRecommen = null;
      target.serzeprizeSb = null;
      target.serzeprizeMoney = null;
      target.serzeprizeOldMoney = null;
      target.serzeprizeQiangGou = null;
      target.all = null;
   }
}
