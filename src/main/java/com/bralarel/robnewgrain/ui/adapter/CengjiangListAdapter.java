/*
 * Feeds a RecyclerView from a list of CengjiangBean results and chooses between three row kinds.
 * An empty list gets a single placeholder row, a null entry gets a progress row, and any other
 * entry gets a data row. The constructor adds a scroll listener that asks the OnLoadMoreListener
 * for more data when the end of the list comes into view. The caller brackets each fetch with
 * setLoading and setLoaded, then hands over the new list through onRefresh. Data rows show the
 * result's image, stage, reveal time, participant count, winner, agreement status and distance,
 * and open ExerciseActivity when tapped.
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

import com.bralarel.robnewgrain.Model.CengjiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CengjiangListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //定义无数据显示的Item
    private static final int EMPTY_VIEW = 1;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 1;
    /**
     * Both values are refreshed on every scroll event and are read only inside the scroll
     * listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts false. While it is true, scrolling never calls onLoadMore, so repeated scroll events
     * do not start overlapping loads.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    //进度Item
    private static final int VIEW_PROG = 2;
    //数据源
    private List<CengjiangBean.DataBean.ResultBean> data = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * The list is kept by reference, not copied. Load-more works only if a LinearLayoutManager, or
     * a subclass of it, is already set on the RecyclerView before this constructor runs; with any
     * other layout manager no scroll listener is added.
     */
    public CengjiangListAdapter(Context context, List<CengjiangBean.DataBean.ResultBean> shopBeen, RecyclerView recyclerView) {
        mContext = context;
        data = shopBeen;
        mLayoutInflater = LayoutInflater.from(context);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 10 items, the last visible index at 9 and a threshold of 1, 10
                    // <= 10 is true, so more data is requested. With the last visible index at 8,
                    // 10 <= 9 is false and nothing happens.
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
     * 刷新已有的对象
     *
     * @param shopBeen
     */
    public void onRefresh(List<CengjiangBean.DataBean.ResultBean> shopBeen) {
        // Swaps the whole list reference and redraws every row; no per-item change notifications
        // are sent.
        data = shopBeen;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType decides the type. Type 0, returned for ordinary entries, falls through
        // to the data-row layout.
        if (viewType == EMPTY_VIEW) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false));
        } else if (viewType == VIEW_PROG) {
            return new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false));
        } else {
            return new MyViewHolder(mLayoutInflater.inflate(R.layout.list_cengjianglist, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // fit scales the image to the ImageView's size. If loading fails, the no_image mipmap
            // is shown instead.
            Picasso.with(mContext).load(data.get(position).getImage().toString()).fit().error(R.mipmap.no_image).into(myViewHolder.cengjiangImage);
            myViewHolder.cengjiangIssecc.setText("第[" + data.get(position).getStage() + "期]  " + data.get(position).getName());
            myViewHolder.cengjiangOpenTime.setText("揭晓时间:" + Time.timeStamp2Date(data.get(position).getTime(), null));
            myViewHolder.cengjiangWinPrize.setText("参与人次：" + data.get(position).getPerson_number() + "人次");
            // The name is hidden because it is already shown after the stage number in the line
            // above.
            myViewHolder.cengjiangName.setVisibility(View.GONE);
            myViewHolder.cengjiangWinMan.setText("获奖者：" + data.get(position).getUsername());
            // Only the codes "0", "1" and "2" set a label. For any other value the view keeps
            // whatever text it held before.
            if (data.get(position).getAgree().equals("0")) {
                myViewHolder.cengjiangIsAccept.setText("处理中");
            } else if (data.get(position).getAgree().equals("1")) {
                myViewHolder.cengjiangIsAccept.setText("已同意");
            } else if (data.get(position).getAgree().equals("2")) {
                myViewHolder.cengjiangIsAccept.setText("已拒绝");
            }
            // The item's Y goes in the latitude slot and X in the longitude slot. If no location
            // was saved, the "" default fails to parse and the row shows "定位失败".
            try {
                myViewHolder.cengjiangAddress.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY()), Double.valueOf(data.get(position).getX()), Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
            } catch (NumberFormatException e) {
                myViewHolder.cengjiangAddress.setText("定位失败");
            }

            // The listener captures the position from bind time. The Bundle tells ExerciseActivity
            // to show fragment "1", along with the item's goods id and stage.
            myViewHolder.all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment", "1");
                    bundle.putString("commodityId", data.get(position).getGoods_id());
                    bundle.putString("stageid", data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so that the placeholder row can appear in position 0.
        return data.size() > 0 ? data.size() : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this before starting a fetch, so the scroll listener stops firing while it runs.
     */
    public void setLoading() {
        loading = true;
    }

    /**
     * Call this after the fetch finishes, so the next scroll to the end can trigger another load.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check must come first: on an empty list, data.get(0) would be out of range.
        // Non-null entries get the base type 0, which matches neither EMPTY_VIEW nor VIEW_PROG.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cengjiang_image)
        ImageView cengjiangImage;
        @Bind(R.id.cengjiang_issecc)
        TextView cengjiangIssecc;
        @Bind(R.id.cengjiang_name)
        TextView cengjiangName;
        @Bind(R.id.cengjiang_address)
        TextView cengjiangAddress;
        @Bind(R.id.cengjiang_open_time)
        TextView cengjiangOpenTime;
        @Bind(R.id.cengjiang_win_prize)
        TextView cengjiangWinPrize;
        @Bind(R.id.cengjiang_win_man)
        TextView cengjiangWinMan;
        @Bind(R.id.cengjiang_is_accept)
        TextView cengjiangIsAccept;
        @Bind(R.id.back_all)
        LinearLayout all;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
