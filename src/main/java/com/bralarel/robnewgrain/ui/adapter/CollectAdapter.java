/*
 * Shows a paged list of the user's collected merchants and opens the merchant details when a row
 * is tapped. Each row shows image, name, address, distance from the saved device position, star
 * rating and review count. Row kinds follow the same scheme as the post list: an empty-state row
 * when the list is empty, a spinner row for each null entry, and a merchant row otherwise. The
 * constructor's scroll listener calls the OnLoadMoreListener near the end of the list unless
 * setLoading has been called, and setLoaded re-enables it.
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.MyCollectListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.activity.MerchantDetailsActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private static final int EMPTY_VIEW = 1;
    private MyCollectListBean collectlist;
    /**
     * The caller's list, kept by reference. The adapter never adds to it, so new pages appear only
     * after the caller changes it and notifies the adapter.
     */
    private ArrayList<MyCollectListBean.DataBean.ResultBean> data;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int lastVisibleItem, totalItemCount;
    /**
     * With threshold 1 and 20 items, loading starts once the last visible position is 19, since 20
     * <= 19 + 1.
     */
    private int visibleThreshold = 1;
    private static final int VIEW_PROG = 2;

    public CollectAdapter(Context mContext, ArrayList<MyCollectListBean.DataBean.ResultBean> data, final RecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Without a LinearLayoutManager no scroll listener is added, so onLoadMore is never
        // called.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Fires on each qualifying scroll event while loading is false, so callers set
                    // it with setLoading before the load starts.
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
        // Merchant rows use the list_marchant layout; types 1 and 2 give the empty and progress
        // rows.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(
                mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                (viewType == VIEW_PROG) ? new ProgressViewHolder(
                        mLayoutInflater.inflate(R.layout.progressbar_item, parent,
                                false)) :
                        new MyViewHolder(mLayoutInflater.inflate(R.layout.list_marchant, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (data != null) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder mHolder = (MyViewHolder) holder;
                Picasso.with(mContext).load(data.get(position).getImage()).fit().error(R.mipmap.no_image).into(mHolder.collectImage);
                mHolder.collectIssecc.setText(data.get(position).getName());
                // The rating is reset first so a recycled row does not keep the previous
                // merchant's stars; it is set again from the fraction below.
                mHolder.collectLevel.setRating(0.0f);
                mHolder.collectAddress.setText(data.get(position).getAddress());
                // The item's y is passed as latitude and x as longitude, followed by the device
                // position saved under "Location". When none is saved, the empty default fails to
                // parse and the row shows "定位失败".
                try {
                    mHolder.collectLocation.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY()), Double.valueOf(data.get(position).getX()), Double.valueOf(SharedPreferManager.get(mContext,"Location","Latitude","")),Double.valueOf(SharedPreferManager.get(mContext,"Location","Longitude",""))));
                } catch (NumberFormatException e) {
                    mHolder.collectLocation.setText("定位失败");
                }
                // A null fraction counts as zero stars; otherwise the text is parsed as an
                // integer, so "4" gives 4.0 stars.
                if (data.get(position).getEvaluaction().getFraction() == null) {
                    mHolder.collectLevel.setRating(0.0f);
                } else {
                    mHolder.collectLevel.setRating(Integer.valueOf(data.get(position).getEvaluaction().getFraction()));
                }
                // A total of "0" hides the rating bar and shows the no-review text. Any other
                // total, such as "12", shows as "12人评价" with the bar visible, which also undoes
                // the hiding done on a recycled row.
                if (data.get(position).getEvaluaction().getFractionTotal().equals("0")) {
                    mHolder.pingjia.setText("暂无评价");
                    mHolder.collectLevel.setVisibility(View.GONE);
                } else {
                    mHolder.pingjia.setText(data.get(position).getEvaluaction().getFractionTotal() + "人评价");
                    mHolder.collectLevel.setVisibility(View.VISIBLE);
                }
                //商家点击事件
                mHolder.merchantAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // position is fixed when the row is bound, so the details screen receives,
                        // under the key MerchantID, the id of the item at that position at bind
                        // time.
                        bundle.putString("MerchantID", data.get(position).getId());
                        mContext.startActivity(new Intent(mContext, MerchantDetailsActivity.class).putExtras(bundle));
                    }
                });
            } else if (holder instanceof ProgressViewHolder) {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which getItemViewType turns into the empty-state
        // view.
        return data.size() > 0 ? data.size() : 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.collect_image)
        ImageView collectImage;
        @Bind(R.id.collect_issecc)
        TextView collectIssecc;
        @Bind(R.id.collect_name)
        TextView collectName;
        @Bind(R.id.collect_location)
        TextView collectLocation;
        @Bind(R.id.collect_level)
        RatingBar collectLevel;
        @Bind(R.id.collect_address)
        TextView collectAddress;
        @Bind(R.id.merchant_all)
        LinearLayout merchantAll;
        @Bind(R.id.pingjia)
        TextView pingjia;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from itemView before the adapter reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Stops onLoadMore calls until setLoaded is called; if setLoaded never follows, no further
     * page is requested.
     */
    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check comes first because get(position) on an empty list would throw. After it,
        // a null entry gives VIEW_PROG and a real item gives the default type 0.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super
                .getItemViewType(position) : VIEW_PROG;
    }
}
