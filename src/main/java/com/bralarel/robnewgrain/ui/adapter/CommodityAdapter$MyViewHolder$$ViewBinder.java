/*
 * Fills and clears the eight view fields of a CommodityAdapter.MyViewHolder. bind finds each view
 * under source by its resource id, casts it to the field's type and stores it. unbind nulls the
 * same fields so the holder releases its views.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

public class CommodityAdapter$MyViewHolder$$ViewBinder<T extends CommodityAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id makes ButterKnife throw instead of leaving the
        // field null. The quoted field description appears in that error message.
        view = finder.findRequiredView(source, R.id.commodity_image, "field 'commodityImage'");
        target.commodityImage = finder.castView(view, R.id.commodity_image, "field 'commodityImage'");
        view = finder.findRequiredView(source, R.id.commodity_issecc, "field 'commodityIssecc'");
        target.commodityIssecc = finder.castView(view, R.id.commodity_issecc, "field 'commodityIssecc'");
        view = finder.findRequiredView(source, R.id.commodity_name, "field 'commodityName'");
        target.commodityName = finder.castView(view, R.id.commodity_name, "field 'commodityName'");
        view = finder.findRequiredView(source, R.id.commodity_location, "field 'commodityLocation'");
        target.commodityLocation = finder.castView(view, R.id.commodity_location, "field 'commodityLocation'");
        view = finder.findRequiredView(source, R.id.commodity_address, "field 'commodityAddress'");
        target.commodityAddress = finder.castView(view, R.id.commodity_address, "field 'commodityAddress'");
        view = finder.findRequiredView(source, R.id.commodity_money, "field 'commodityMoney'");
        target.commodityMoney = finder.castView(view, R.id.commodity_money, "field 'commodityMoney'");
        view = finder.findRequiredView(source, R.id.commodity_bug, "field 'commodityBug'");
        target.commodityBug = finder.castView(view, R.id.commodity_bug, "field 'commodityBug'");
        // The field all is bound to the id backgound_all. The id and the field name differ, so
        // renaming either one means updating both strings here as well as the field.
        view = finder.findRequiredView(source, R.id.backgound_all, "field 'all'");
        target.all = finder.castView(view, R.id.backgound_all, "field 'all'");
    }

    @Override
    public void unbind(T target) {
        // Must null every field that bind sets, so keep the two lists in step.
        target.commodityImage = null;
        target.commodityIssecc = null;
        target.commodityName = null;
        target.commodityLocation = null;
        target.commodityAddress = null;
        target.commodityMoney = null;
        target.commodityBug = null;
        target.all = null;
    }
}
