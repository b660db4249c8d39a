/*
 * Shows a list of goods in a RecyclerView using three row kinds: a goods row, a progress row for
 * each null entry, and one empty-state row when the list is empty. Each goods row shows the name,
 * the distance from the saved location, the title, the price and the image. Two taps are wired on
 * each row: the whole row opens ExerciseActivity for the item's id, and the buy view opens
 * PaymentActivity with the item's details. A scroll listener set up in the constructor calls
 * onLoadMoreListener near the end of the list. Those calls are suppressed after setLoading until
 * setLoaded is called.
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

import com.bralarel.robnewgrain.Model.CommentListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.PaymentActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this initial empty list with the caller's list, held by reference.
     * Null elements mark progress rows.
     */
    private ArrayList<CommentListBean.DataBean.ResultBean> data = new ArrayList<CommentListBean.DataBean.ResultBean>();

    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;

    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    private static final int VIEW_PROG = 2;
    private static final int EMPTY_VIEW = 1;

    public CommodityAdapter(Context context, ArrayList<CommentListBean.DataBean.ResultBean> data, RecyclerView mRecyclerView) {
        mContext = context;
        this.data = data;

        mLayoutInflater = LayoutInflater.from(context);

        // Load-more detection needs findLastVisibleItemPosition, so it is wired only for a
        // LinearLayoutManager.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: 10 rows with last visible position 9 gives 10 <= 9 + 1, so more
                    // data is requested. Each later scroll event repeats the request until loading
                    // is set.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }

                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) :
                        new MyViewHolder(mLayoutInflater.inflate(R.layout.list_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;

            //名称
            myHolder.commodityIssecc.setText(data.get(position).getName());

            //距离
            try {
                // The item's Y is paired with the saved Latitude and its X with the saved
                // Longitude. If no location was saved, the "" default makes Double.valueOf throw
                // NumberFormatException, and the row shows the location-failed text instead of a
                // distance.
                myHolder.commodityLocation.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY()),
                        Double.valueOf(data.get(position).getX()),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
            } catch (NumberFormatException e) {
                myHolder.commodityLocation.setText("定位失败");
            }
            //类型
            myHolder.commodityAddress.setText(data.get(position).getTitle());

            //金额
            myHolder.commodityMoney.setText("￥：" + data.get(position).getPrice());

            //跳往查看更多
            myHolder.all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the item's id as commodityId, with showFragment fixed to "0", to
                    // ExerciseActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("commodityId", data.get(position).getId());
                    bundle.putString("showFragment", "0");
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });

            //购买
            myHolder.commodityBug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item's name, title, price, image URL and id to PaymentActivity,
                    // and bugTpye is always "0" from this row.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", data.get(position).getName());
                    bundle.putString("title", data.get(position).getTitle());
                    bundle.putString("price", data.get(position).getPrice());
                    bundle.putString("imageUrl", data.get(position).getGoods_image());
                    bundle.putString("id", data.get(position).getId());
                    bundle.putString("bugTpye", "0");
                    mContext.startActivity(new Intent(mContext, PaymentActivity.class).putExtras(bundle));
                }
            });

            // fit() scales the image to the ImageView's size, and no_image_two is shown if loading
            // fails.
            Picasso.with(mContext)
                    .load(data.get(position).getGoods_image())
                    .fit()
                    .error(R.mipmap.no_image_two)
                    .into(myHolder.commodityImage);
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which getItemViewType turns into the empty-state
        // row.
        return data.size() > 0 ? data.size() : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Set this before fetching so repeated scroll events do not call onLoadMore again, then clear
     * it with setLoaded.
     */
    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of 5 with null at index 4 gives type 0 for positions 0 to 3, so four
        // goods rows show, then VIEW_PROG for the spinner.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.commodity_image)
        ImageView commodityImage;
        @Bind(R.id.commodity_issecc)
        TextView commodityIssecc;
        @Bind(R.id.commodity_name)
        TextView commodityName;
        @Bind(R.id.commodity_location)
        TextView commodityLocation;
        @Bind(R.id.commodity_address)
        TextView commodityAddress;
        @Bind(R.id.commodity_money)
        TextView commodityMoney;
        @Bind(R.id.commodity_bug)
        TextView commodityBug;
        @Bind(R.id.backgound_all)
        LinearLayout all;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
