/*
 * Feeds a RecyclerView with three kinds of row: item rows, a placeholder when the list is empty,
 * and a spinner row wherever the list holds null. getItemViewType and getItemCount choose the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills item rows from
 * data and wires their two click targets. A scroll listener added in the constructor asks the
 * OnLoadMoreListener for more rows near the end. The loading flag, switched by setLoading and
 * setLoaded, keeps that request from repeating while a fetch is underway. The data list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.BanDanOneListBean;
import com.bralarel.robnewgrain.Model.ExerciseListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. Item rows use super.getItemViewType, which returns 0 here, so all three
     * codes stay distinct.
     */
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;
    private Context mContext;
    private ExerciseListBean exercisebean;
    private LayoutInflater mLayoutInflater;
    /**
     * True while the caller is fetching more rows. Only setLoading and setLoaded change it, and
     * the scroll listener skips onLoadMore while it is set.
     */
    private boolean loading;
    /**
     * How close to the end the last visible row must be before more rows are requested. With 1,
     * the check passes only once the final row is visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    private ArrayList<BanDanOneListBean.DataBean.ResultBean> data;

    public ExerciseAdapter(Context mContext, ArrayList<BanDanOneListBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The load-more listener is attached only for a LinearLayoutManager or one of its
        // subclasses such as GridLayoutManager; with any other manager onLoadMore never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();                    //获取数据源总大小
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();    //获取最后一个可见Item的索引
                    // With 10 rows and row 9 the last visible, 10 <= 9 + 1 holds and onLoadMore
                    // runs. With row 8 the last visible, 10 <= 9 fails and nothing is requested.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {//当totalItemCount 的大小等于最后可见item的位值，就进入加载更多程序。loading 这个值防止多次进入。
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * EMPTY_VIEW inflates empty_view, VIEW_PROG inflates progressbar_item, and every other type, 0
     * included, inflates an item row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false))
                : viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false))
                : new MyViewHolder(mLayoutInflater.inflate(R.layout.list_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            Picasso.with(mContext).load(data.get(position).getGoods_image()).fit().error(R.mipmap.no_image).into(myViewHolder.exerciseListImage);
            myViewHolder.exerciseListIssecc.setText("[第" + data.get(position).getStage() + "期]" + data.get(position).getName());
            myViewHolder.exerciseListAllPeople.setText("总需：" + data.get(position).getNeed_people() + "人");
            // Remaining is need minus grab, so 120 needed and 30 grabbed shows 剩余：90人.
            myViewHolder.exerciseListRecommen.setText("剩余：" + (Integer.valueOf(data.get(position).getNeed_people()) - Integer.valueOf(data.get(position).getGrab_people())) + "人");
            if (Integer.valueOf(data.get(position).getGrab_people()) != 0) {
                // Percentage with integer division: 30 grabbed of 120 needed gives 3000 / 120 =
                // 25. need_people must be nonzero. No share taken shows 0.
                myViewHolder.exerciseListPercentSb.setProgress((Integer.valueOf(data.get(position).getGrab_people()) * 100) / (data.get(position).getNeed_people()));
            } else {
                myViewHolder.exerciseListPercentSb.setProgress(0);
            }
            // The item's Y is passed alongside the stored latitude and X alongside the longitude.
            // If no location has been saved, the "" default fails to parse and the row shows
            // "定位失败".
            try {
                myViewHolder.exerciseListLocation.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY()), Double.valueOf(data.get(position).getX()), Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")), Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
            } catch (NumberFormatException e) {
                myViewHolder.exerciseListLocation.setText("定位失败");
            }
            myViewHolder.exerciseListMoney.setText("￥" + data.get(position).getActivity_price());
            myViewHolder.exerciseListoldMoney.setText("￥" + data.get(position).getPrice());
            myViewHolder.exerciseListoldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            // Both click handlers capture position at bind time but read data when clicked, so
            // they act on whatever item sits at that index by then.
            myViewHolder.exerciseListQianggou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The purchase dialog gets the item's name, price, image, id and stage; the
                    // second argument is always an empty string.
                    DialogUtils.bugCommeCommotiy(mContext, data.get(position).getName(), "", data.get(position).getActivity_price(), data.get(position).getGoods_image(), data.get(position).getId(), data.get(position).getStage());
                }
            });
            myViewHolder.exerciseAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All three extras are put as strings, with showFragment fixed at "1".
                    // mContext must be able to start an activity without FLAG_ACTIVITY_NEW_TASK,
                    // such as an Activity.
                    Bundle bundle=new Bundle();
                    bundle.putString("showFragment","1");
                    bundle.putString("commodityId",data.get(position).getId());
                    bundle.putString("stageid",data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the EMPTY_VIEW placeholder can appear. A list
        // that is not empty reports its own size, null entries included.
        return data.size() > 0 ? data.size() : 1;
    }

    /**
     * With no listener set, reaching the end of the list does nothing.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this before starting a fetch so that further scrolling doesn't request again. setLoaded
     * reopens the check once the fetch ends.
     */
    public void setLoading() {
        this.loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, data [a, b, null] gives types 0, 0 and VIEW_PROG. Appending null before a
        // fetch shows a spinner footer, and removing it afterwards hides it. An empty list gives
        // EMPTY_VIEW for its single reported row.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }

    /**
     * Holds one item row's widgets. The constructor binds them through ButterKnife, so they are
     * set before onBindViewHolder runs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.exercise_list_image)
        ImageView exerciseListImage;
        @Bind(R.id.exercise_list_issecc)
        TextView exerciseListIssecc;
        @Bind(R.id.exercise_list_name)
        TextView exerciseListName;
        @Bind(R.id.exercise_list_location)
        TextView exerciseListLocation;
        @Bind(R.id.exercise_list_all_people)
        TextView exerciseListAllPeople;
        @Bind(R.id.exercise_list_recommen)
        TextView exerciseListRecommen;
        @Bind(R.id.exercise_list_percent_sb)
        ProgressBar exerciseListPercentSb;
        @Bind(R.id.exercise_list_money)
        TextView exerciseListMoney;
        @Bind(R.id.exercise_list_old_money)
        TextView exerciseListoldMoney;
        @Bind(R.id.exercise_list_qianggou)
        TextView exerciseListQianggou;
        @Bind(R.id.exercise_backgound_all)
        LinearLayout exerciseAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
