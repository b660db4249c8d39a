/*
 * Shows one merchant's goods as RecyclerView rows, each with an image, name, title, price and the
 * distance from the stored device location to the merchant. Every row reads from the one
 * merchantDetailsBean passed in, indexing its goods list by adapter position, and the row count is
 * that list's size. Each bound row gets four click actions: the image requests commodity info
 * through GetHomepageHelper, the whole row opens ExerciseActivity, one button opens a purchase
 * dialog and another opens PaymentActivity. Views come from the ButterKnife-bound MyViewHolder.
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

import com.bralarel.robnewgrain.Model.merchantDetailsBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.PaymentActivity;
import com.squareup.picasso.Picasso;

public class MarchantContentAdapter extends RecyclerView.Adapter<MarchantContentAdapter.MyViewHolder> {

    /**
     * Source of every row, held by reference as passed; its goods list is read again on each bind
     * and on each click.
     */
    private merchantDetailsBean bean;
    private Context mContext;
    private LayoutInflater inflater;

    public MarchantContentAdapter(Context context, merchantDetailsBean bean) {
        this.mContext = context;
        this.bean = bean;
        // Inflater built once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to it.
        View view = inflater.inflate(R.layout.list_marchant_content, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception while filling the image and texts is printed and ends this block; the
        // click listeners set after it are still attached.
        try {
            // Picasso is asked to load only when the bean exists and this row's image URL is
            // non-null; otherwise the image view keeps what it showed before.
            if (bean!=null&&bean.getData().getGoods().get(position).getGoods_img() != null) {
                // fit scales the image to the view's bounds, and error shows the no_image_two
                // drawable when loading fails.
                Picasso.with(mContext).load(bean.getData().getGoods().get(position).getGoods_img()).fit()
                        .error(R.mipmap.no_image_two).into(holder.marchantContentImage);
            }
            // The merchant's Y is paired with the stored Latitude and X with the stored Longitude.
            // Keep both pairs in the same argument order when editing. With no stored location the
            // row shows "定位失败" and goes on.
            try {
                holder.marchantContentDistance.setText(LocationHelper.calculationDistance(Double
                        .valueOf(bean.getData().getY()),Double.valueOf(bean.getData().getX()),
                        Double.valueOf(SharedPreferManager.get(mContext,"Location","Latitude","")),
                        Double.valueOf(SharedPreferManager.get(mContext,"Location","Longitude",""))));
            } catch (NumberFormatException e) {
                holder.marchantContentDistance.setText("定位失败");
            }
            // Name, price and title come from the goods entry at this position; price follows a
            // currency sign, so a price of "12" reads "￥12".
            holder.marchantContentName.setText(bean.getData().getGoods().get(position).getName());
            holder.marchantContentMoney.setText("￥" + bean.getData().getGoods().get(position).getPrice());
            holder.marchantContentRecommend.setText(bean.getData().getGoods().get(position).getTitle());
            holder.marchantContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetHomepageHelper getHomepageHelper=new GetHomepageHelper();
                    // The click looks the entry up by the position captured at bind time and sends
                    // its id to getcommodityIfon together with a NetCallback.
                    getHomepageHelper.getcommodityIfon(mContext, bean.getData().getGoods().get(position).getId()
                            ,new NetCallback() {
                                @Override
                                public void callbackData(Object object) {

                                }

                                @Override
                                public void falseCallback() {

                                }
                            });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set outside the try, so the row-wide click is attached even if the text binding above
        // threw.
        holder.backgound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // ExerciseActivity receives showFragment "0" plus the goods id and stage under
                // commodityId and commodityLevel; MyConsumeAdapter opens the same activity with
                // showFragment "1" and a stageid key.
                bundle.putString("showFragment","0");
                bundle.putString("commodityId",bean.getData().getGoods().get(position).getId());
                bundle.putString("commodityLevel",bean.getData().getGoods().get(position).getStage());
                mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
            }
        });

        holder.marchantContentQianggou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands name, title, price, image URL, id and stage of this entry to
                // DialogUtils.bugCommeCommotiy, in that argument order.
                DialogUtils.bugCommeCommotiy(mContext,bean.getData().getGoods().get(position).getName(),
                        bean.getData().getGoods().get(position).getTitle(),
                        bean.getData().getGoods().get(position).getPrice(),
                        bean.getData().getGoods().get(position).getGoods_img()
                        ,bean.getData().getGoods().get(position).getId()
                        ,bean.getData().getGoods().get(position).getStage());
            }
        });

        holder.marchantContentBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // bugTpye "0" goes to PaymentActivity with the goods fields; unlike the dialog
                // call above, stage is not included.
                bundle.putString("bugTpye","0");
                bundle.putString("name",bean.getData().getGoods().get(position).getName());
                bundle.putString("title",bean.getData().getGoods().get(position).getTitle());
                bundle.putString("price",bean.getData().getGoods().get(position).getPrice());
                bundle.putString("imageUrl",bean.getData().getGoods().get(position).getGoods_img());
                bundle.putString("id",bean.getData().getGoods().get(position).getId());
                mContext.startActivity(new Intent(mContext, PaymentActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per goods entry.
        return bean.getData().getGoods().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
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
        /**
         * Bound to the item_all root and carries the row-wide click.
         */
        @Bind(R.id.item_all)
        LinearLayout backgound;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
