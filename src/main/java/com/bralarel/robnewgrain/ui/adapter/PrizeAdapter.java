/*
 * Shows a paged list of prize draws in a RecyclerView, one row per result bean. It shows a
 * placeholder when the list is empty and a spinner row for each null entry. The constructor
 * attaches a scroll listener that asks the OnLoadMoreListener for more once the last visible row
 * nears the end, unless the loading flag set through setLoading and setLoaded blocks it.
 * onBindViewHolder fills each row from its bean and wires taps to ExerciseActivity or
 * CengjiangTwoActivity with the goods id and stage. onReresh swaps in a new list and redraws.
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

import com.bralarel.robnewgrain.Model.PrzieInfoBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.activity.CengjiangTwoActivity;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;

public class PrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item rows do not use these constants: they get type 0, the superclass default, which matches
     * neither EMPTY_VIEW nor VIEW_PROG and so falls through to MyViewHolder in onCreateViewHolder.
     */
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;
    private static final int VIEW_ING = 3;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<PrzieInfoBean.DataBean.ResultBean> data;


    public PrizeAdapter(Context mContext, ArrayList<PrzieInfoBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.data = data;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Paging is wired only when the layout manager is a LinearLayoutManager, which includes
        // its subclass GridLayoutManager; with any other layout manager onLoadMore is never called
        // from here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With visibleThreshold 1 and 10 items, a last visible position of 9 gives 10
                    // <= 10 and fires, while position 8 gives 10 <= 9 and does not. Nothing here
                    // sets loading, so the call repeats on every scroll event near the end until
                    // setLoading is called.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }

                    }

                }
            });
        }

    }

    /**
     * Both counts are rewritten on each scroll event; visibleThreshold is how many rows before the
     * end start a load.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    /**
     * Keeps the passed list itself rather than a copy and redraws every row; later changes to that
     * list appear only after another notify.
     */
    public void onReresh(ArrayList<PrzieInfoBean.DataBean.ResultBean> Data) {
        this.data = Data;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the layout from the view type: empty_view for the placeholder, progressbar_item
        // for the spinner, and list_crunchise for every other row.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false))
                : viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false))
                : new MyViewHolder(mLayoutInflater.inflate(R.layout.list_crunchise, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // fit() scales the picture to the ImageView's size, and a failed load shows no_image
            // instead.
            Picasso.with(mContext).load(data.get(position).getGoods_image()).fit().error(R.mipmap.no_image).into(myViewHolder.marchantContentImage);
            // An award of "0" hides the quota, the deadline and the marchantCengjiang link. The
            // award string must not be null here.
            if (data.get(position).getAward().equals("0")) {
                myViewHolder.marchantCengjiang.setVisibility(View.INVISIBLE);
                myViewHolder.marchantContentRecommend.setVisibility(View.INVISIBLE);
                myViewHolder.marchantContentRecommen.setVisibility(View.INVISIBLE);

            } else {
                // For example, award "3" and award_number "10" give "消费名额：3/m10".
                myViewHolder.marchantContentRecommen.setText("消费名额：" + data.get(position).getAward() + "/m" + data.get(position).getAward_number());
                // On a ParseException only the stack trace is printed, so the deadline view keeps
                // whatever text the recycled holder last showed.
                try {
                    myViewHolder.marchantContentRecommend.setText("截止时间：" + Time.stringToDateThree(data.get(position).getEnd_time()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                myViewHolder.marchantCengjiang.setVisibility(View.VISIBLE);
                myViewHolder.marchantContentRecommend.setVisibility(View.VISIBLE);
                myViewHolder.marchantContentRecommen.setVisibility(View.VISIBLE);

            }
            // For example, stage "12" and goods name "Rice" give "[第12期]Rice".
            myViewHolder.marchantIssecc.setText("[第" + data.get(position).getStage() + "期]" + data.get(position).getGoods_name());


            myViewHolder.marchantName.setVisibility(View.GONE);


            myViewHolder.marchantContentRecommen2.setText("中奖者：" + data.get(position).getUsername());


            myViewHolder.marchantContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Each listener captures the position passed to this bind; binding the holder again
            // replaces them.
            myViewHolder.backgound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ExerciseActivity with showFragment set to "1" and the row's goods id
                    // and stage under the keys commodityId and stageid.
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment", "1");
                    bundle.putString("commodityId", data.get(position).getGoods_id());
                    bundle.putString("stageid", data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));

                }
            });

            myViewHolder.marchantCengjiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CengjiangTwoActivity with the same two values, but under the keys
                    // goods_id and stage.
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", data.get(position).getGoods_id());
                    bundle.putString("stage", data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, CengjiangTwoActivity.class).putExtras(bundle));
                }
            });
            // Y is paired with the saved latitude and X with the saved longitude. The empty
            // default, used when no location is saved, fails to parse and the row shows "定位失败".
            try {
                // An X or Y on the row that is not a number also raises NumberFormatException and
                // ends in the same fallback text.
                myViewHolder.location.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY()), Double.valueOf(data.get(position).getX()),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
            } catch (NumberFormatException e) {
                myViewHolder.location.setText("定位失败");
            }
        } else if (holder instanceof ProgressViewHolder) {

            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);


        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so position 0 gets EMPTY_VIEW and the placeholder
        // is shown.
        return data.size() > 0 ? data.size() : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * While this flag is true the scroll listener skips onLoadMore; setLoaded clears it so the
     * next load can start.
     */
    public void setLoading() {
        this.loading = true;
    }

    public void setLoaded() {
        this.loading = false;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.marchant_cengjiang)
        TextView marchantCengjiang;
        @Bind(R.id.marchant_name)
        TextView marchantName;
        @Bind(R.id.marchant_content_recommend)
        TextView marchantContentRecommend;
        @Bind(R.id.marchant_issecc)
        TextView marchantIssecc;
        @Bind(R.id.marchant_content_image)
        ImageView marchantContentImage;
        @Bind(R.id.crunchise_backgound)
        LinearLayout backgound;
        @Bind(R.id.marchant_content_recommen)
        TextView marchantContentRecommen;
        @Bind(R.id.marchant_content_recommen2)
        TextView marchantContentRecommen2;
        @Bind(R.id.marchant_location)
        TextView location;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives EMPTY_VIEW and a null entry gives VIEW_PROG, so a null in the list
        // renders as a spinner row; any other entry gets the default type 0.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }
}
