/*
 * Fills a RecyclerView with product rows from one HomePageFragmentBean, reading either its goods
 * list or its hot list as chosen by the constructor flag. getItemCount and onBindViewHolder both
 * pick the list with that same flag, so every bound position indexes the list that was counted.
 * Each bind loads the image with Picasso and fills the text fields. It also computes a distance
 * from the item's Y/X against the stored Latitude/Longitude, and sets a row click that opens
 * ExerciseActivity with the item's id and stage. All rows share one layout and one holder type.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.HomePageFragmentBean;
import com.bralarel.robnewgrain.Model.MarchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.MyViewHolder>{
    private Context mContext;
    private LayoutInflater inflater;
    private List<MarchantBean> mDatas = new ArrayList<MarchantBean>();
    /**
     * Source of both lists, stored by reference and read live on every count, bind and click.
     */
    private HomePageFragmentBean bean;
    /**
     * true reads getData().getGoods() and false reads getData().getHot(). It is set only in the
     * constructor, so the choice holds for the adapter's lifetime.
     */
    private boolean isGoods ;
    public HomePageAdapter(Context context, HomePageFragmentBean bean,boolean isGoods){
        mContext = context;
        this.bean = bean;
        this.isGoods = isGoods;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The generated ViewBinder fills these fields during ButterKnife.bind in the constructor, so
     * they are ready before onBindViewHolder receives the holder.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder{
        @Bind(R.id.marchant_content_image)
        ImageView marchantContentImage;
        @Bind(R.id.marchant_content_name)
        TextView marchantContentName;
        @Bind(R.id.marchant_content_recommend)
        TextView marchantContentRecommend;
        @Bind(R.id.marchant_content_money)
        TextView marchantContentMoney;
        @Bind(R.id.marchant_content_distance)
        TextView marchantContentDistance;
        @Bind(R.id.marchant_content_qianggou)
        TextView marchantContentQianggou;
        @Bind(R.id.marchant_content_bug)
        TextView marchantContentBug;
        @Bind(R.id.homepage_all)
        LinearLayout all;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public HomePageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses list_homeage_goods whatever viewType is, and attachToRoot false leaves
        // attaching the row to the RecyclerView.
        View view = inflater.inflate(R.layout.list_homeage_goods,parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(HomePageAdapter.MyViewHolder holder, final int position) {
        if(isGoods){
            Picasso.with(mContext).load(bean.getData().getGoods().get(position).getGoods_img()).fit().error(R.mipmap.no_image).into(holder.marchantContentImage);
            holder.marchantContentName.setText(bean.getData().getGoods().get(position).getName());
            holder.marchantContentRecommend.setText(bean.getData().getGoods().get(position).getTitle());
            holder.marchantContentMoney.setText("￥"+bean.getData().getGoods().get(position).getPrice());

            try{
                // A missing or empty Y or X sends the call to Double.valueOf(""), which throws
                // NumberFormatException, so such an item lands in the catch and shows the failure
                // text. This branch catches only NumberFormatException, so a null coordinate is
                // routed through this check instead of reaching Double.valueOf(null).
                if(bean.getData().getGoods().get(position).getY() == null || bean.getData().getGoods().get(position).getY().equals("") ||
                        bean.getData().getGoods().get(position).getX() == null || bean.getData().getGoods().get(position).getX().equals("")){
                    holder.marchantContentDistance.setText(LocationHelper.calculationDistance(Double.valueOf(""), Double.valueOf(""),
                            Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                            Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
                }else{
                    // Y is passed as the item's latitude alongside the stored Latitude, and X as
                    // its longitude alongside the stored Longitude.
                    holder.marchantContentDistance.setText(LocationHelper.calculationDistance(Double.valueOf(bean.getData().getGoods().get(position).getY()), Double.valueOf(bean.getData().getGoods().get(position).getX()),
                            Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                            Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
                }

            }catch (NumberFormatException e){
                // The toast fires inside binding, so each failing row shows one, again on every
                // rebind while scrolling.
                e.printStackTrace();
                Toaster.show(mContext,"定位失败！");
                holder.marchantContentDistance.setText("定位失败");
            }

            // Count and stage are appended to fixed text prefixes by string concatenation.
            holder.marchantContentQianggou.setText("已售"+bean.getData().getGoods().get(position).getCount());
            holder.marchantContentBug.setText(" 活动期数:"+bean.getData().getGoods().get(position).getStage());
            // The listener captures this bind's final position. It is replaced on every bind, so a
            // recycled row opens the item it currently shows. The extras carry showFragment "0",
            // the item id as commodityId and its stage as stageid.
            holder.all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment", "0");
                    bundle.putString("commodityId", bean.getData().getGoods().get(position).getId());
                    bundle.putString("stageid", bean.getData().getGoods().get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });
        }else{
            // Mirrors the goods branch field for field, reading getHot() at the same position.
            Picasso.with(mContext).load(bean.getData().getHot().get(position).getGoods_img()).fit().error(R.mipmap.no_image).into(holder.marchantContentImage);
            holder.marchantContentName.setText(bean.getData().getHot().get(position).getName());
            holder.marchantContentRecommend.setText(bean.getData().getHot().get(position).getTitle());
            holder.marchantContentMoney.setText("￥"+bean.getData().getHot().get(position).getPrice());
            try{
                // Y and X are parsed with no prior check. Missing (null), empty or malformed text
                // ends in the catch below.
                holder.marchantContentDistance.setText(LocationHelper.calculationDistance(Double.valueOf(bean.getData().getHot().get(position).getY()), Double.valueOf(bean.getData().getHot().get(position).getX()),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
            }catch (NumberFormatException | NullPointerException e){
                e.printStackTrace();
                Toaster.show(mContext,"定位失败！");
                holder.marchantContentDistance.setText("定位失败");
            }
            holder.marchantContentQianggou.setText("已售"+bean.getData().getHot().get(position).getCount());
            holder.marchantContentBug.setText(" 活动期数:"+bean.getData().getHot().get(position).getStage());
            holder.all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment", "0");
                    bundle.putString("commodityId", bean.getData().getHot().get(position).getId());
                    bundle.putString("stageid", bean.getData().getHot().get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Stays in step with the branch in onBindViewHolder: both use the list chosen by isGoods,
        // so every position passed to bind is below that list's size.
        return isGoods ? bean.getData().getGoods().size() : bean.getData().getHot().size();
    }

}
