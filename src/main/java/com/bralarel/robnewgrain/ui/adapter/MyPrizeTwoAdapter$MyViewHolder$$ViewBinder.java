/*
 * Binds the eight row views of MyPrizeTwoAdapter.MyViewHolder to their layout ids and clears them
 * again. bind looks up each view in the source and casts it into the matching holder field; unbind
 * sets the same fields back to null.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class MyPrizeTwoAdapter$MyViewHolder$$ViewBinder<T extends MyPrizeTwoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids makes findRequiredView fail
   * instead of leaving a null field; the quoted string names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consume_list_image, "field 'consumeListImage'");
    target.consumeListImage = finder.castView(view, R.id.consume_list_image, "field 'consumeListImage'");
    view = finder.findRequiredView(source, R.id.consume_list_issecc, "field 'consume_list_issecc'");
    target.consume_list_issecc = finder.castView(view, R.id.consume_list_issecc, "field 'consume_list_issecc'");
    view = finder.findRequiredView(source, R.id.consume_list_location, "field 'consumeListLocation'");
    target.consumeListLocation = finder.castView(view, R.id.consume_list_location, "field 'consumeListLocation'");
    view = finder.findRequiredView(source, R.id.consume_list_address, "field 'consumeListAddress'");
    target.consumeListAddress = finder.castView(view, R.id.consume_list_address, "field 'consumeListAddress'");
    view = finder.findRequiredView(source, R.id.consume_list_shaidan, "field 'shaiDan'");
    target.shaiDan = finder.castView(view, R.id.consume_list_shaidan, "field 'shaiDan'");
    view = finder.findRequiredView(source, R.id.consume_list_pingjia, "field 'pingJia'");
    target.pingJia = finder.castView(view, R.id.consume_list_pingjia, "field 'pingJia'");
    view = finder.findRequiredView(source, R.id.consume_all, "field 'consumeAll'");
    target.consumeAll = finder.castView(view, R.id.consume_all, "field 'consumeAll'");
    view = finder.findRequiredView(source, R.id.consume_list_money, "field 'money'");
    target.money = finder.castView(view, R.id.consume_list_money, "field 'money'");
  }

  /**
   * Clears exactly the fields set in bind, so the holder keeps no reference to the row's views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.consumeListImage = null;
    target.consume_list_issecc = null;
    target.consumeListLocation = null;
    target.consumeListAddress = null;
    target.shaiDan = null;
    target.pingJia = null;
    target.consumeAll = null;
    target.money = null;
  }
}
