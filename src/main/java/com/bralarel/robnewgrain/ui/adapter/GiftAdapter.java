/*
 * Shows the result list of a GiftMarchantBean as gift rows, each with an image, name, info text,
 * price and a send button. The row count and every row's content come from
 * bean.getData().getResult(), so the bean and its data must be non-null for as long as the adapter
 * is in use. Pressing send starts GiftECshopActivity with the row's gift id and the jieshouId
 * given to the constructor.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.GiftMarchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.GiftECshopActivity;
import com.squareup.picasso.Picasso;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private GiftMarchantBean bean;
    private String jieshouId;

    /**
     * The bean is kept as passed, so changes to its result list show only after the adapter is
     * notified.
     */
    public GiftAdapter(Context context, GiftMarchantBean bean, String jieshouId) {
        this.mContext = context;
        this.bean = bean;
        this.jieshouId = jieshouId;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and attachToRoot false, so RecyclerView
        // adds it to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gift, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.giftName.setText(bean.getData().getResult().get(position).getName());
        holder.giftAddress.setText(bean.getData().getResult().get(position).getInfo());
        holder.giftMoney.setText("￥" + bean.getData().getResult().get(position).getPrice());
        // Picasso loads the image asynchronously and sizes it to the view; a failed load shows
        // no_image_two.
        Picasso.with(mContext).load(bean.getData().getResult().get(position).getImage()).fit().error(R.mipmap.no_image_two).into(holder.giftImage);
        holder.giftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Bundle bundle=new Bundle();
                // Concatenating with "" turns the id into a string whatever its type. A null
                // jieshouId becomes the text "null".
                bundle.putString("giftID",""+bean.getData().getResult().get(position).getId());
                bundle.putString("jieshouId",""+jieshouId);
                mContext.startActivity(new Intent(mContext, GiftECshopActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the result list's size, so an empty list shows no rows.
        return bean.getData().getResult().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.gift_image)
        ImageView giftImage;
        @Bind(R.id.gift_name)
        TextView giftName;
        @Bind(R.id.gift_address)
        TextView giftAddress;
        @Bind(R.id.gift_money)
        TextView giftMoney;
        @Bind(R.id.gift_send)
        TextView giftSend;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
