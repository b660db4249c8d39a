/*
 * Shows the gifts a user has received in a RecyclerView and lets the user open or exchange each
 * one. The adapter reads the list passed to its constructor for every row and binds image, name,
 * sender, message and price into a MyViewHolder whose views ButterKnife fills. Tapping a row
 * starts giftPrizeActivity with the gift's fields as extras. Tapping the exchange button calls
 * MeFragmentHelper.doDuihuanGift with the gift's list id; on success it marks that entry exchanged
 * in the shared list and redraws all rows.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.HaveGetGiftBean;
import com.bralarel.robnewgrain.Model.MarchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.giftPrizeActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReceiveGiftAdapter extends RecyclerView.Adapter<ReceiveGiftAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<MarchantBean> mDatas = new ArrayList<>();
    private ArrayList<HaveGetGiftBean.DataBean.ResultBean> data;
    private HaveGetGiftBean bean;
    /**
     * Keeps the caller's list itself, so the caller and this adapter both see the is_exchange
     * updates made here. The list must not be null, because getItemCount reads its size.
     */
    public ReceiveGiftAdapter(Context context, ArrayList<HaveGetGiftBean.DataBean.ResultBean> data) {
        this.mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = inflater.inflate(R.layout.list_receive_gift, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // fit() scales the image to the ImageView's size, and no_image is shown when the load
        // fails.
        Picasso.with(mContext).load(data.get(position).getImage()).fit().error(R.mipmap.no_image).into(holder.receiveGiftImage);
        holder.receiveGiftIssecc.setText(data.get(position).getName());
        // The gift name goes into receiveGiftIssecc, so this TextView is hidden on every bind.
        holder.receiveGiftName.setVisibility(View.GONE);
        holder.receiveGiftSendre.setText("赠送者:"+data.get(position).getSender());
        holder.receiveGiftSendContent.setText("赠言:"+data.get(position).getMessage());
        // A price of "20" is shown as "20金豆豆".
        holder.receiveGiftMoney.setText(data.get(position).getPrice()+"金豆豆");
        Log.i("gift", "onBindViewHolder: "+data.get(position).getGift_id()+"-"+data.get(position).getImage()+"-"+data.get(position).getName()+"-"+data.get(position).getPrice()+"-"+data.get(position).getList_id()+"-"+data.get(position).getMessage()+"-"+data.get(position).getReceiver()+"-"+data.get(position).getSender()+"--"+data.get(position).getIs_exchange());
        // Both click listeners capture the position from this bind, so when tapped they read
        // whatever entry then sits at that index in data.
        holder.backGoundAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies thirteen of the gift's fields into String extras, so renaming a key here
                // changes what the started activity receives.
                Bundle bundle=new Bundle();
                bundle.putString("Image",data.get(position).getImage());
                bundle.putString("giftId",data.get(position).getGift_id());
                bundle.putString("isExchange",data.get(position).getIs_exchange());
                bundle.putString("listId",data.get(position).getList_id());
                bundle.putString("Message",data.get(position).getMessage());
                bundle.putString("Name",data.get(position).getName());
                bundle.putString("price",data.get(position).getPrice());
                bundle.putString("Receiver",data.get(position).getReceiver());
                bundle.putString("Sender",data.get(position).getSender());
                bundle.putString("sender_id",data.get(position).getSender_id());
                bundle.putString("sender_sex",data.get(position).getSender_sex());
                bundle.putString("sender_img",data.get(position).getSender_img());
                bundle.putString("sender_age",data.get(position).getSender_age());
                mContext.startActivity(new Intent(mContext,giftPrizeActivity.class).putExtras(bundle));
            }
        });
        Log.i("gift", "onBindViewHolder: "+data.get(position).getIs_exchange());
        // an already exchanged gift has no exchange button
        if (data.get(position).getIs_exchange().equals("1")){
            holder.receiveGiftDeposit.setVisibility(View.INVISIBLE);
        }else{
            holder.receiveGiftDeposit.setVisibility(View.VISIBLE);
        }
        holder.receiveGiftDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("gift", "onClick: "+data.get(position).getGift_id());
                // The call is keyed by the list id, not the gift id logged above. Success and
                // failure are handled by the two NetCallback methods below.
                MeFragmentHelper.doDuihuanGift(mContext, data.get(position).getList_id(), new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        Toaster.show(mContext,"兑换成功");
                        // Hides the button on this holder at once. The gift is marked exchanged
                        // and notifyDataSetChanged then rebinds every row from data.
                        holder.receiveGiftDeposit.setVisibility(View.INVISIBLE);
                        data.get(position).setIs_exchange("1");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void falseCallback() {
                        // On failure data is left unchanged, so the button stays visible and the
                        // exchange can be tried again.
                        Toaster.show(mContext,"兑换失败");
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The fields are package-private, so the matching ViewBinder can assign them directly by name.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.receive_gift_image)
        ImageView receiveGiftImage;
        @Bind(R.id.receive_gift_issecc)
        TextView receiveGiftIssecc;
        @Bind(R.id.receive_gift_name)
        TextView receiveGiftName;
        @Bind(R.id.receive_gift_sendre)
        TextView receiveGiftSendre;
        @Bind(R.id.receive_gift_send_content)
        TextView receiveGiftSendContent;
        @Bind(R.id.receive_gift_money)
        TextView receiveGiftMoney;
        @Bind(R.id.receive_gift_deposit)
        TextView receiveGiftDeposit;
        @Bind(R.id.backgound_all)
        LinearLayout backGoundAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field below from the inflated row. A missing id makes this fail,
            // so the layout must contain all eight.
            ButterKnife.bind(this, itemView);
        }
    }
}
