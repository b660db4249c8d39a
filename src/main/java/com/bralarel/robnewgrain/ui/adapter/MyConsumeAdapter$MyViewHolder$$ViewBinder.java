/*
 * Binds the seven view fields of a consumption-record row holder to views found by resource id,
 * and clears them on unbind. bind fetches each required view and casts it to the field's type,
 * failing with the quoted field name when an id is missing or the type differs. unbind nulls the
 * same seven fields. ButterKnife.bind in the holder's constructor uses this class.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class MyConsumeAdapter$MyViewHolder$$ViewBinder<T extends MyConsumeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.consume_list_image, "field 'consumeListImage'");
    target.consumeListImage = finder.castView(view, R.id.consume_list_image, "field 'consumeListImage'");
    // consume_list_issecc keeps its underscore name in both the field and the description string.
    view = (View) finder.findRequiredView(source, R.id.consume_list_issecc, "field 'consume_list_issecc'");
    target.consume_list_issecc = finder.castView(view, R.id.consume_list_issecc, "field 'consume_list_issecc'");
    view = (View) finder.findRequiredView(source, R.id.consume_list_location, "field 'consumeListLocation'");
    target.consumeListLocation = finder.castView(view, R.id.consume_list_location, "field 'consumeListLocation'");
    view = (View) finder.findRequiredView(source, R.id.consume_list_address, "field 'consumeListAddress'");
    target.consumeListAddress = finder.castView(view, R.id.consume_list_address, "field 'consumeListAddress'");
    view = (View) finder.findRequiredView(source, R.id.consume_list_money, "field 'consumeListMoney'");
    target.consumeListMoney = finder.castView(view, R.id.consume_list_money, "field 'consumeListMoney'");
    view = (View) finder.findRequiredView(source, R.id.consume_list_fengxiang, "field 'consumeListFengxiang'");
    target.consumeListFengxiang = finder.castView(view, R.id.consume_list_fengxiang, "field 'consumeListFengxiang'");
    // consumeAll is the row's root view and receives the row-wide click.
    view = (View) finder.findRequiredView(source, R.id.consume_all, "field 'consumeAll'");
    target.consumeAll = finder.castView(view, R.id.consume_all, "field 'consumeAll'");
  }

  public void unbind(T target) {
    // Every field set in bind is cleared here, so the holder keeps no view references after
    // unbind.
    target.consumeListImage = null;
    target.consume_list_issecc = null;
    target.consumeListLocation = null;
    target.consumeListAddress = null;
    target.consumeListMoney = null;
    target.consumeListFengxiang = null;
    target.consumeAll = null;
  }
}
