/*
 * Feeds a RecyclerView with a list of sent gifts, using one of three row kinds: a placeholder row
 * when the list is empty, a spinner row for a null entry, and a gift row otherwise.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills gift rows with picture, name, receiver, message and price. Tapping a gift
 * row copies its fields into extras and opens giftPrizeActivity. The list given to the constructor
 * is kept by reference, so the caller's later changes show after a notify call.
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

import com.bralarel.robnewgrain.Model.HaveSendGiftBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.ui.activity.giftPrizeActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SendGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ArrayList<HaveSendGiftBean.DataBean.ResultBean> data;
    private OnLoadMoreListener onLoadMoreListener;

    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 1;

    /**
     * Gift rows use the default type 0 from super, so these two values must stay different from 0
     * and from each other.
     */
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;

    public SendGiftAdapter(Context mContext, ArrayList<HaveSendGiftBean.DataBean.ResultBean> data) {
        this.mContext = mContext;
        this.data = data;
        this.mLayoutInflater=LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the two constants, that is the default 0, inflates a gift row bound
        // through MyViewHolder.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) : viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) : new MyViewHolder(mLayoutInflater.inflate(R.layout.list_send_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder= (MyViewHolder) holder;
            // fit() sizes the picture to the image view once it is measured; a failed load shows
            // the no_image placeholder.
            Picasso.with(mContext).load(data.get(position).getImage()).fit().error(R.mipmap.no_image).into(myViewHolder.marchantContentImage);
            myViewHolder.marchantIssecc.setText(data.get(position).getName());
            // The name view is hidden on every gift row; the gift's name goes into marchantIssecc
            // instead.
            myViewHolder.marchantName.setVisibility(View.GONE);
            myViewHolder.marchantContentRecommend.setText("接受者:"+data.get(position).getReceiver());
            myViewHolder.marchantContentRecommen.setText("赠言:"+data.get(position).getMessage());
            myViewHolder.marchantContentRecommen2.setText(data.get(position).getPrice()+"金豆豆");
            // The listener reads the item at the position captured when this row was bound, and it
            // puts every field into the bundle as a string.
            myViewHolder.sendGiftAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    // Opens the prize screen with the bundle as extras, started from the adapter's
                    // context.
                    mContext.startActivity(new Intent(mContext, giftPrizeActivity.class).putExtras(bundle));
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the single placeholder row is shown; with 3
        // gifts the count is 3.
        return data.size() > 0 ? data.size() : 1;
    }


    /**
     * Holds the row views, filled by ButterKnife.bind in the constructor through the matching
     * ViewBinder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.marchant_content_image)
        ImageView marchantContentImage;
        @Bind(R.id.marchant_issecc)
        TextView marchantIssecc;
        @Bind(R.id.marchant_name)
        TextView marchantName;
        @Bind(R.id.marchant_content_recommend)
        TextView marchantContentRecommend;
        @Bind(R.id.marchant_content_recommen)
        TextView marchantContentRecommen;
        @Bind(R.id.marchant_content_recommen2)
        TextView marchantContentRecommen2;
        @Bind(R.id.marchant_cengjiang)
        TextView marchantCengjiang;
        @Bind(R.id.send_gift_all)
        LinearLayout sendGiftAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an empty list gives EMPTY_VIEW for position 0; a list [gift, null] gives 0 for
        // position 0 and VIEW_PROG for position 1, so a caller shows a spinner by appending null.
        return data.size() == 0 ? EMPTY_VIEW : (data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG);
    }
}
