/*
 * Shows a paged RecyclerView list of consumption records with three kinds of rows: a full-list
 * empty view, a progress row for each null entry, and a record row. Each record row shows the
 * image, name, distance to the saved location, consumption date, a people count, and review and
 * share buttons. A scroll listener added in the constructor calls the load-more listener near the
 * bottom of the list. Callers use setLoading and setLoaded to hold back repeat calls while a page
 * is loading. The adapter reads the caller's list directly.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.bralarel.robnewgrain.Model.HaveXiaoFeiBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.PingjiaActivity;
import com.bralarel.robnewgrain.ui.activity.ShaiDanActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;

public class MyPrizeTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both constants differ from 0, the value the base adapter's getItemViewType returns, so the
     * record row's type never collides with these two.
     */
    private final static int EMPTY_VIEW = 1;
    private final static int VIEW_PROG = 2;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * A null entry stands for the progress row rather than a record.
     */
    private ArrayList<HaveXiaoFeiBean.DataBean.ResultBean> data;

    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * With a threshold of 1, loading starts once the last visible position reaches the final item.
     * For example, 10 items with last visible position 9 gives 10 <= 9 + 1.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem;
    private int totalItemCount;

    public MyPrizeTwoAdapter(Context mContext, ArrayList<HaveXiaoFeiBean.DataBean.ResultBean> data, RecyclerView recyclerview) {
        this.mContext = mContext;
        this.data = data;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        //使用LinearLayoutManager（线性布局）来获取滑动情况
        if (recyclerview.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerview
                    .getLayoutManager();
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    //判读是否滑动到列表最底部，若滑动到最底部则自动加载更多数据
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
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
        // Picks the layout from getItemViewType: EMPTY_VIEW gives the empty view and VIEW_PROG the
        // progress bar. Any other type, in practice 0, gives a record row.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) : viewType == VIEW_PROG
                ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false))
                :
                new MyViewHolder(mLayoutInflater.inflate(R.layout.list_my_no_consume, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // fit() sizes the image to the ImageView, and no_image is shown if loading fails.
            Picasso.with(mContext).load(data.get(position).getImage()).fit().error(R.mipmap.no_image).into(myViewHolder.consumeListImage);
            myViewHolder.consume_list_issecc.setText(data.get(position).getName());
            // The item's Y is passed as latitude and X as longitude, followed by the saved device
            // latitude and longitude, so the argument order must stay paired this way. With no
            // saved location the row shows "定位失败".
            try {
                myViewHolder.consumeListLocation.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY())
                        , Double.valueOf(data.get(position).getX()), Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", ""))
                        , Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
            } catch (NumberFormatException e) {
                myViewHolder.consumeListLocation.setText("定位失败");
            }
            try {
                // A null or empty time hides the date row. If parsing throws ParseException, the
                // row keeps the visibility and text it had before.
                if (data.get(position).getConsumption_time() != null && !data.get(position).getConsumption_time().equals("")) {
                    myViewHolder.consumeListAddress.setVisibility(View.VISIBLE);
                    myViewHolder.consumeListAddress.setText("消费日期：" + Time.stringToDateThree(data.get(position).getConsumption_time()));
                } else {
                    myViewHolder.consumeListAddress.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The result reads, for example, "消费人数：3/10人" when agree_number is 3 and
            // consumption_quota is 10.
            myViewHolder.money.setText("消费人数：" + data.get(position).getAgree_number() + "/" + data.get(position).getConsumption_quota() + "人");
            // An is_comment of 0 shows a green, clickable 评价 button. Any other value shows a plain
            // 已评价 label. Its listener is cleared because recycled holders would otherwise keep the
            // click handler from an earlier row.
            if (data.get(position).getIs_comment() == 0) {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.comment_ture);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon would not appear.
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.pingJia.setCompoundDrawables(img_off, null, null, null);
                myViewHolder.pingJia.setText("评价");
                myViewHolder.pingJia.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                myViewHolder.pingJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("List_Id", data.get(position).getList_id());
                        mContext.startActivity(new Intent(mContext, PingjiaActivity.class).putExtras(bundle));
                    }
                });
            } else {
                myViewHolder.pingJia.setCompoundDrawables(null, null, null, null);
                myViewHolder.pingJia.setOnClickListener(null);
                myViewHolder.pingJia.setText("已评价");
                myViewHolder.pingJia.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_one));
            }
            // The share button follows the same pattern as the review button. Here the flag is a
            // string compared with "0", and the item's list id is sent under the key goodsId.
            if (data.get(position).getIs_sun().equals("0")) {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.sel_shaidan);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.shaiDan.setCompoundDrawables(img_off, null, null, null);
                myViewHolder.shaiDan.setText("晒单");
                myViewHolder.shaiDan.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                myViewHolder.shaiDan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", data.get(position).getList_id());
                        bundle.putString("tilte1", data.get(position).getName());
                        bundle.putString("title2", data.get(position).getUsername());
                        bundle.putString("imageUrl", data.get(position).getImage());
                        bundle.putString("state", data.get(position).getStage());
                        mContext.startActivity(new Intent(mContext, ShaiDanActivity.class).putExtras(bundle));
                    }
                });
            } else {
                myViewHolder.shaiDan.setCompoundDrawables(null, null, null, null);
                myViewHolder.shaiDan.setOnClickListener(null);
                myViewHolder.shaiDan.setText("已晒单");
                myViewHolder.shaiDan.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_one));
            }
            // Tapping anywhere on the row opens ExerciseActivity with showFragment set to "1",
            // plus the item's id and stage.
            myViewHolder.consumeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment", "1");
                    bundle.putString("commodityId", data.get(position).getId());
                    bundle.putString("stageid", data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The progress bar spins without a set amount because the time left for the next page
            // is unknown.
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the single EMPTY_VIEW row chosen in
        // getItemViewType has a position to fill.
        return data.size() > 0 ? data.size() : 1;
    }

    /**
     * Holds the views of one record row; ButterKnife.bind in the constructor fills the annotated
     * fields from the item view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.consume_list_image)
        ImageView consumeListImage;
        @Bind(R.id.consume_list_issecc)
        TextView consume_list_issecc;
        @Bind(R.id.consume_list_location)
        TextView consumeListLocation;
        @Bind(R.id.consume_list_address)
        TextView consumeListAddress;
        @Bind(R.id.consume_list_shaidan)
        TextView shaiDan;
        @Bind(R.id.consume_list_pingjia)
        TextView pingJia;
        @Bind(R.id.consume_all)
        LinearLayout consumeAll;
        @Bind(R.id.consume_list_money)
        TextView money;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call before a page request starts, so the scroll listener stops calling onLoadMore.
     */
    public void setLoading() {
        loading = true;
    }

    /**
     * Call once the page has arrived (or failed), so the next scroll to the bottom can ask for
     * another page.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives EMPTY_VIEW for its one reported row. Otherwise a null entry gives
        // VIEW_PROG, and a non-null entry gives the base type.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }
}
