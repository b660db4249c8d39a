/*
 * Shows a list of result beans in a RecyclerView using three kinds of row. An empty list shows one
 * placeholder row, a null entry shows a progress row, and any other entry shows a picture row with
 * its text. getItemCount and getItemViewType work together so the placeholder case never indexes
 * into the list. The constructor attaches a scroll listener that calls onLoadMore near the end of
 * the list. The caller controls repeat triggers through setLoading and setLoaded. The adapter
 * holds the caller's list by reference, so changes to that list show up on the next bind.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.ZhaopianqiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ZhaopianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<ZhaopianqiangBean.DataBean.ResultBean> data;
    private LayoutInflater mLayoutInflater;
    /**
     * Both constants differ from 0, the type that super.getItemViewType returns for an ordinary
     * row.
     */
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;
    /**
     * Only setLoading and setLoaded change this flag, so if setLoading is never called, each
     * scroll near the end calls onLoadMore again.
     */
    private boolean loading; //记录是否已经加载数据
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * For example, with 10 items a last visible position of 9 gives 10 <= 10 and triggers a load,
     * while position 8 gives 10 <= 9 and does not.
     */
    private int visibleThreshold = 1; //可见阈值
    private int lastVisibleItem, totalItemCount;
    public class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.zhaopian_time_number)
        TextView zhaopianTimeNumber;
        @Bind(R.id.zhaopian_open_time)
        TextView zhaopianOpenTime;
        @Bind(R.id.zhaopian_image)
        ImageView zhaopianImage;
        @Bind(R.id.zhaopian_list_name)
        TextView zhaopianListName;
        @Bind(R.id.zhaopian_list_people)
        TextView zhaopianListPeople;
        @Bind(R.id.zhaopian_list_time)
        TextView zhaopianListTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public ZhaopianAdapter(Context mContext, ArrayList<ZhaopianqiangBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(mContext);

        // Load-more only works when the layout manager is a LinearLayoutManager or a subclass of
        // it; with any other layout manager no listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The count includes the single placeholder row, so with an empty list and row
                    // 0 visible, 1 <= 0 + 1 holds and a load is triggered.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        //结束了，触发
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
        // viewType comes from getItemViewType, and any value other than the two constants inflates
        // a picture row.
        if (viewType == EMPTY_VIEW) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false));
        } else if (viewType == VIEW_PROG) {
            return new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false));
        }
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.list_zhaopian, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides what to bind, and an EmptyViewHolder gets nothing bound.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            Picasso
                    .with(mContext)
                    .load(data.get(position).getGoodsImage())
                    .fit()
                    .error(R.mipmap.no_image_two)
                    .into(myViewHolder.zhaopianImage);
            myViewHolder.zhaopianTimeNumber.setText(data.get(position).getGoodsName());
            myViewHolder.zhaopianOpenTime.setText(Time.timeStamp2Date(data.get(position).getStartTime(), null));
            myViewHolder.zhaopianListName.setText("获奖者："+data.get(position).getWinnersName());
            myViewHolder.zhaopianListPeople.setText("中间率：1/"+data.get(position).getActivityPeopleNumber());
            // Joins the announced time, the activity price and the goods price with slashes,
            // putting a yuan sign before each price.
            myViewHolder.zhaopianListTime.setText("用时/花费/原件："+data.get(position).getAnnouncedTime()+"/￥"+data.get(position).getActivityPrice()+"/￥"+data.get(position).getGoodsPrice());

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }


    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list, so the placeholder row is still shown.
        return data.size()>0?data.size():1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // This check has to come before data.get, because position 0 of an empty list would be out
        // of bounds.
        if (data.size() == 0) {
            return EMPTY_VIEW;
        }
        // A null entry in the list is drawn as the progress row.
        return data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }
}
