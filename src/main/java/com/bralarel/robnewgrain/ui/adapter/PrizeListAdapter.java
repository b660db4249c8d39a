/*
 * Lists the entries of an exercise prize in a RecyclerView, showing each entry's image, its name
 * and its purchase count against needPeople. It shows a placeholder for an empty list and a
 * spinner for each null entry. The scroll listener set up by the constructor calls
 * OnLoadMoreListener near the end of the list unless setLoading has marked a load in progress, and
 * setLoaded re-enables it. Tapping a row opens PresentActivity with that entry's id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.ExercisePrizeBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.ui.activity.PresentActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PrizeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Item rows get type 0, the superclass default, which falls through to MyViewHolder in
     * onCreateViewHolder.
     */
    private static final int EMPTY_VIEW = 1;

    private static final int VIEW_PROG = 2;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ExercisePrizeBean.DataBean.ResultBean> data;


    public PrizeListAdapter(Context mContext, ArrayList<ExercisePrizeBean.DataBean.ResultBean> data, RecyclerView recyclerView, int need_people) {
        this.mContext = mContext;
        this.data = data;
        // needPeople is fixed when the adapter is built and serves as the denominator on every
        // row.
        this.needPeople = need_people;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);


                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With 20 items and the last visible position at 19, 20 <= 20 calls
                    // onLoadMore. This repeats on each scroll event until setLoading is called.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }

                    }

                }
            });
        }

    }

    private int lastVisibleItem, totalItemCount, visibleThreshold = 1;
    private int needPeople;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows inflate list_exercise_prize; the placeholder and spinner layouts are the same
        // as in PrizeAdapter.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false))
                : viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false))
                : new MyViewHolder(mLayoutInflater.inflate(R.layout.list_exercise_prize, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // When data is null nothing is bound.
        if (data != null) {

            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;

                // A null or empty image path sets the placeholder directly without loading
                // anything. The image must be set in that branch too, because a recycled holder
                // would otherwise keep the previous row's picture.
                if (data.get(position).getImage() != null && data.get(position).getImage().length() > 0) {
                    Picasso.with(mContext).load(data.get(position).getImage()).fit().error(R.mipmap.no_image).into(myViewHolder.exerciseImage);
                } else {
                    myViewHolder.exerciseImage.setImageResource(R.mipmap.no_image);
                }
                myViewHolder.exerciseName.setText(data.get(position).getName());
                // For example, countbuyed 3 with needPeople 50 gives "中奖概率：3/50".
                myViewHolder.exerciseProbability.setText("中奖概率：" + data.get(position).getCountbuyed() + "/" + needPeople);
                myViewHolder.exerciseAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The listener captures this bind's position and passes that entry's id to
                        // PresentActivity under the key "useId".
                        bundle.putString("useId", data.get(position).getId());
                        mContext.startActivity(new Intent(mContext, PresentActivity.class).putExtras(bundle));
                    }
                });
            } else if (holder instanceof ProgressViewHolder) {

                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);


            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports one item, so position 0 becomes the EMPTY_VIEW placeholder.
        return data.size() > 0 ? data.size() : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoading() {
        this.loading = true;
    }

    public void setLoaded() {
        this.loading = false;
    }

    /**
     * exerciseAll is the row's tap target, and exerciseImage is drawn as a circle.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.exercise_probability)
        TextView exerciseProbability;
        @Bind(R.id.exercise_name)
        TextView exerciseName;
        @Bind(R.id.exercise_image)
        CircleImageView exerciseImage;
        @Bind(R.id.exercise_all)
        LinearLayout exerciseAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives EMPTY_VIEW and a null entry gives VIEW_PROG, which binds as an
        // indeterminate spinner; any other entry gets type 0.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }
}
