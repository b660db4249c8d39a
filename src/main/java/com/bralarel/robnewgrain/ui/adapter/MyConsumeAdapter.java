/*
 * Lists the user's consumption records in a RecyclerView, with an empty placeholder and a loading
 * row, and asks for more data when scrolled near the end. The constructor hooks a scroll listener
 * when the list uses a LinearLayoutManager. That listener calls the OnLoadMoreListener while the
 * loading flag is false, and callers toggle the flag with setLoading and setLoaded around each
 * fetch. getItemViewType picks the row kind from the data: an empty list yields a single
 * placeholder row, a null entry yields a progress row, and any other entry yields a record row
 * filled in onBindViewHolder.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.myConsumeBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.YaojiangActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;

public class MyConsumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; record rows use the default type from super, which RecyclerView.Adapter
     * returns as 0, so these codes must stay non-zero.
     */
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;
    /**
     * Held by reference as passed, so entries the caller appends, including null markers for the
     * progress row, appear after the caller notifies the adapter.
     */
    private ArrayList<myConsumeBean.DataBean.ResultBean> data;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Guards onLoadMore; the scroll listener only reads it and never sets it.
     */
    private boolean loading;
    /**
     * How many rows from the end the last visible row may be for loading to start.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;

    public MyConsumeAdapter(Context context, ArrayList<myConsumeBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(mContext);

        // Without a LinearLayoutManager no listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Item count and last visible position are read from the layout manager on
                    // every scroll event.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();//最后一个 pos(position)
                    // Example: with 10 items and a threshold of 1, last visible position 9 gives
                    // 10 <= 10 and triggers a load, while position 8 gives 10 <= 9 and does not.
                    // Until setLoading is called, every scroll event in that range calls
                    // onLoadMore again.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // 滑动到底部的时候会自动调用回调函数，进而加载更多
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                            L.i("MyConsumeAdapter______");
                        }
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each type inflates its own layout; any type other than the two codes gets a record row.
        if (viewType == EMPTY_VIEW) {
            View emptyButton = mLayoutInflater.inflate(R.layout.empty_view, parent, false);
            viewHolder = new EmptyViewHolder(emptyButton);
        } else if (viewType == VIEW_PROG) {
            View view = mLayoutInflater.inflate(R.layout.progressbar_item, parent, false);
            viewHolder = new ProgressViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.list_my_consume, parent, false);
            viewHolder = new MyViewHolder(view);
        }
        return viewHolder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The image is loaded on every bind, with no_image shown on failure.
            Picasso.with(mContext).load(data.get(position).getImage())
                    .fit().error(R.mipmap.no_image).into(viewHolder.consumeListImage);
            // Stage "0" shows the bare name, and any other stage puts the stage number in a
            // prefix, so stage "3" with name "Rice" becomes "[第3期]Rice". Both branches set text
            // because holders are reused.
            if (!data.get(position).getStage().equals("0")) {
                viewHolder.consume_list_issecc.setText("[第" + data.get(position).getStage() + "期]" + data.get(position).getName());
            } else {
                viewHolder.consume_list_issecc.setText(data.get(position).getName());
            }


            try {
                // Uses the same argument order as the merchant adapter: the record's Y with the
                // stored Latitude and its X with the stored Longitude. An empty stored value makes
                // Double.valueOf throw NumberFormatException, and the fallback text is shown.
                viewHolder.consumeListLocation.setText(LocationHelper.calculationDistance(Double
                        .valueOf(data.get(position).getY()),Double.valueOf(data.get(position).getX()),
                        Double.valueOf(SharedPreferManager.get(mContext,"Location","Latitude","")),
                        Double.valueOf(SharedPreferManager.get(mContext,"Location","Longitude",""))));
            } catch (NumberFormatException e) {
                viewHolder.consumeListLocation.setText("定位失败");
            }
            // Shows consumption_quota between a label and a suffix.
            viewHolder.consumeListAddress.setText("消费人数：" + data.get(position).getConsumption_quota() + "人");
            viewHolder.consumeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    // Opens ExerciseActivity with showFragment "1", the record id as commodityId
                    // and its stage as stageid.
                    bundle.putString("showFragment","1");
                    bundle.putString("commodityId",data.get(position).getId());
                    bundle.putString("stageid",data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext,ExerciseActivity.class).putExtras(bundle));
                }
            });

            // The fengxiang view is shown, with a YaojiangActivity link, only for a non-zero
            // stage; the else branch hides it again so a reused holder does not keep a previous
            // row's state.
            if (!data.get(position).getStage().equals("0")) {
                viewHolder.consumeListFengxiang.setVisibility(View.VISIBLE);
                viewHolder.consumeListFengxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", data.get(position).getId());
                        bundle.putString("stage", data.get(position).getStage());
                        mContext.startActivity(new Intent(mContext, YaojiangActivity.class).putExtras(bundle));
                    }
                });
            } else {
                viewHolder.consumeListFengxiang.setVisibility(View.GONE);
            }

            if(data.get(position).getEnd_time() ==null||data.get(position).getEnd_time().equals("")){
                // INVISIBLE keeps the view's space in the row, unlike GONE.
                viewHolder.consumeListMoney.setVisibility(View.INVISIBLE);

            }else {
                viewHolder.consumeListMoney.setVisibility(View.VISIBLE);
                try {
                    // Time.stringToDateThree formats end_time and a suffix is appended; on
                    // ParseException the trace is printed and no new text is set.
                    viewHolder.consumeListMoney.setText(Time.stringToDateThree(data.get(position).getEnd_time()) + "日过期");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // With no records one row is still reported, and getItemViewType maps it to EMPTY_VIEW;
        // size 0 gives 1, size 5 gives 5.
        return data.size() > 0 ? data.size() : 1;
    }

    /**
     * Called by the owner to receive load-more requests; until it is set, reaching the end does
     * nothing.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call before starting a fetch so further scrolling does not request another; setLoaded clears
     * the flag once the data has arrived.
     */
    public void setLoading() {
        this.loading = true;
    }

    public void setLoaded() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {

        // The empty check comes first because data.get(0) on an empty list would throw.
        if (data.size() == 0) {
            return EMPTY_VIEW;
        } else {
            // A null entry stands for the loading row at that position.
            if(data.get(position)!=null){
                return super.getItemViewType(position);
            }else{
                return VIEW_PROG;
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.consume_list_image)
        ImageView consumeListImage;
        @Bind(R.id.consume_list_issecc)
        TextView consume_list_issecc;
        @Bind(R.id.consume_list_location)
        TextView consumeListLocation;
        @Bind(R.id.consume_list_address)
        TextView consumeListAddress;
        @Bind(R.id.consume_list_money)
        TextView consumeListMoney;
        @Bind(R.id.consume_list_fengxiang)
        TextView consumeListFengxiang;
        @Bind(R.id.consume_all)
        LinearLayout consumeAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
