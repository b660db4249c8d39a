/*
 * Shows merchant rows in a RecyclerView and asks for more data as the user scrolls near the end. A
 * scroll listener installed by the constructor calls the registered OnLoadMoreListener, gated by a
 * loading flag that the caller sets with setLoading and clears with setLoaded. getItemViewType
 * maps each position to a placeholder when the list is empty, a progress row for a null entry, or
 * a merchant row otherwise, and onCreateViewHolder inflates the matching layout. The list is held
 * by reference, so the adapter shows whatever the caller's list holds.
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

import com.bralarel.robnewgrain.Model.HomePageMerchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.activity.MerchantDetailsActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.MarchantHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MarchantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also serves as the item count while the list is empty, which gives exactly one placeholder
     * row.
     */
    private static final int EMPTY_VIEW = 1;
    /**
     * The view type for a null entry in data. Merchant rows use 0, the value returned by
     * super.getItemViewType.
     */
    private static final int VIEW_PROG = 2;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<HomePageMerchantBean.DataBean.ResultBean> data;

    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int lastVisibleItem, totalItemCount;
    /**
     * The number of rows from the end at which a load is requested. With 1, the request fires once
     * the last row is visible.
     */
    private int visibleThreshold = 1;

    public MarchantAdapter(Context context, ArrayList<HomePageMerchantBean.DataBean.ResultBean> bodyData, RecyclerView recyclerView) {
        this.mContext = context;
        this.data = bodyData;
        mLayoutInflater = LayoutInflater.from(context);

        // The listener is added only for a LinearLayoutManager, so with any other layout manager
        // onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();


                    // Example: with 20 items and the last visible row at index 19, 20 <= 20 holds
                    // and onLoadMore runs. At index 18, 20 <= 19 fails. The adapter never sets
                    // loading itself, so until the caller calls setLoading the callback repeats on
                    // every scroll event near the end.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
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

        if (viewType == EMPTY_VIEW) {
            View view = mLayoutInflater.inflate(R.layout.empty_view, parent, false);
            EmptyViewHolder holder = new EmptyViewHolder(view);
            return holder;
        } else if (viewType == VIEW_PROG) {
            View view = mLayoutInflater.inflate(R.layout.progressbar_item, parent, false);
            ProgressViewHolder holder = new ProgressViewHolder(view);
            return holder;
        } else {
            View view = mLayoutInflater.inflate(R.layout.list_marchant, parent, false);
            MarchantHolder holder = new MarchantHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (data != null) {
            // The empty placeholder needs no binding and passes through both checks untouched.
            if (holder instanceof MarchantHolder) {
                MarchantHolder mMarchantHolder = (MarchantHolder) holder;
                // FIT_XY lets the image fitted by Picasso fill the view without keeping its aspect
                // ratio.
                mMarchantHolder.collectImage.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(mContext).load(data.get(position).getImg()).fit().error(R.mipmap.no_image).into(mMarchantHolder.collectImage);
                mMarchantHolder.collectIssecc.setText(data.get(position).getName());
                // Y pairs with the stored Latitude and X with Longitude. If any of the four does not
                // parse (no stored location), the row shows "定位失败".
                try {
                    mMarchantHolder.collectLocation.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY()), Double.valueOf(data.get(position).getX()),
                            Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                            Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
                } catch (NumberFormatException e) {
                    mMarchantHolder.collectLocation.setText("定位失败");
                }
                // A null fraction shows zero stars. Otherwise the text is parsed as a whole
                // number, so "4" gives a rating of four.
                if (data.get(position).getEvaluaction().getFraction() == null)
                    mMarchantHolder.collectLevel.setRating(0);
                else
                    mMarchantHolder.collectLevel.setRating(Integer.valueOf(data.get(position).getEvaluaction().getFraction()));
                mMarchantHolder.collectAddress.setText(data.get(position).getAddress());
                // The listener captures this bind's position and passes that entry's id as
                // MerchantID to MerchantDetailsActivity.
                mMarchantHolder.merchantAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("MerchantID", data.get(position).getId());
                        mContext.startActivity(new Intent(mContext, MerchantDetailsActivity.class).putExtras(bundle));
                    }
                });
                // A total of "0" shows the no-review text and hides the stars. Any other total,
                // say "12", shows "12人评价" with the stars visible. Both branches set visibility, so
                // a recycled row never keeps the previous merchant's state.
                if (data.get(position).getEvaluaction().getFractionTotal().equals("0")) {
                    mMarchantHolder.pingjia.setText("暂无评价");
                    mMarchantHolder.collectLevel.setVisibility(View.GONE);
                } else {
                    mMarchantHolder.pingjia.setText(data.get(position).getEvaluaction().getFractionTotal() + "人评价");
                    mMarchantHolder.collectLevel.setVisibility(View.VISIBLE);
                }
            } else if (holder instanceof ProgressViewHolder) {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the placeholder row appears: 0 entries gives 1,
        // 5 entries gives 5.
        return data.size() > 0 ? data.size() : EMPTY_VIEW;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Stops the scroll listener from calling onLoadMore until setLoaded is called.
     */
    public void setLoading() {
        this.loading = true;
    }

    /**
     * Reopens the scroll trigger, so the next scroll near the end can request another load.
     */
    public void setLoaded() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives EMPTY_VIEW for its single placeholder position, and a null entry
        // gives VIEW_PROG. Anything else gives 0, which onCreateViewHolder handles in its final
        // else branch.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) == null ? VIEW_PROG : super.getItemViewType(position);
    }
}
