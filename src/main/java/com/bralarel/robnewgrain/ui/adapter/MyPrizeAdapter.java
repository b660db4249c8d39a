/*
 * Shows a user's prize records in a RecyclerView using four row kinds: an empty placeholder when
 * the list is empty, a progress row for a null entry, an in-progress row when active status is not
 * 1, and a finished row otherwise. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the same list position. onBindViewHolder
 * also wires clicks that open ExerciseActivity, CengjiangTwoActivity or a purchase dialog. Paging
 * relies on the scroll listener set up in the constructor together with the loading flag, which
 * the caller toggles through setLoading and setLoaded; onReresh then shows the new list.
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

import com.bralarel.robnewgrain.Model.MyAwardPerizBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.ui.activity.CengjiangTwoActivity;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyPrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ArrayList<MyAwardPerizBean.DataBean.ResultBean> data;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Guards onLoadMore: while it is true, scrolling to the end triggers nothing. Only setLoading
     * and setLoaded change it.
     */
    private boolean loading;
    /**
     * Number of rows the last visible position may fall short of the end and still count as
     * reaching it. With 1, loading starts only once the final row (index total minus 1) is
     * visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    //定义item类型的标志
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;
    private static final int VIEW_ING = 3;
    /**
     * The finished row has no constant of its own. It uses the base class's default type 0, which
     * onCreateViewHolder reaches through its final branch.
     */
    private static final int VIEW_END = 4;
   public MyPrizeAdapter(Context mContext, ArrayList<MyAwardPerizBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The listener is attached only for a LinearLayoutManager, since it needs
        // findLastVisibleItemPosition. With any other layout manager, onLoadMore is never called
        // from here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 rows, last visible index 19 and threshold 1, the test is 20
                    // <= 20, so onLoadMore runs if not loading and a listener is set. At index 18
                    // the test is 20 <= 19 and nothing happens. onScrolled fires many times per
                    // gesture, so the loading flag is what stops repeated requests for the same
                    // page.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1, 2 or 3, including the default 0 from getItemViewType, gets the
        // finished-row layout list_crunchise.
        return  viewType == EMPTY_VIEW ? (new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)))
                 : viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false))
                 : viewType == VIEW_ING ? new MyViewHoldeing(mLayoutInflater.inflate(R.layout.list_prizeing,parent,false))
                 : new MyViewHolder(mLayoutInflater.inflate(R.layout.list_crunchise, parent, false));
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Picasso.with(mContext).load(data.get(position).getGoods_image()).fit().error(R.mipmap.no_image).into(myViewHolder.marchantContentImage);
            // INVISIBLE hides these three views but keeps their space in the row layout.
            myViewHolder.marchantCengjiang.setVisibility(View.INVISIBLE);
            myViewHolder.marchantContentRecommend.setVisibility(View.INVISIBLE);
            myViewHolder.marchantContentRecommen.setVisibility(View.INVISIBLE);
            // For stage 5 the title reads [第5期] followed by the name, and the next line labels the
            // winner's name.
            myViewHolder.marchantIssecc.setText("[第"+data.get(position).getStage()+"期]"+data.get(position).getName());
            myViewHolder.marchantContentRecommen2.setText("中奖者："+data.get(position).getPrize_user());
            myViewHolder.marchantContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            myViewHolder.backgound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment","1");
                    // Id and stage travel under the keys commodityId and stageid, with
                    // showFragment set to the string "1". The in-progress row builds the same
                    // bundle.
                    bundle.putString("commodityId",data.get(position).getId());
                    bundle.putString("stageid",data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });
            myViewHolder.marchantCengjiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The same id and stage go to CengjiangTwoActivity under different keys,
                    // goods_id and stage.
                    bundle.putString("goods_id",data.get(position).getId());
                    bundle.putString("stage",data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, CengjiangTwoActivity.class).putExtras(bundle));
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
        else if(holder instanceof MyViewHoldeing){
            MyViewHoldeing myViewHoldering = (MyViewHoldeing) holder;
            Picasso.with(mContext).load(data.get(position).getGoods_image()).fit().error(R.mipmap.no_image).into(myViewHoldering.exerciseListImage);
            myViewHoldering.exerciseListIssecc.setText("[第"+data.get(position).getStage()+"期]"+data.get(position).getName());
            myViewHoldering.exerciseListAllPeople.setText("总需："+data.get(position).getNeed_people());
            // Remaining equals needed minus grabbed; for example, need 120 and grabbed 30 shows
            // 90.
            myViewHoldering.exerciseListRecommen.setText("剩余："+(Integer.valueOf(data.get(position).getNeed_people()) -Integer.valueOf(data.get(position).getGrab_people())));
            // With nobody grabbed the bar is set to 0 directly. Otherwise the percentage is
            // grabbed*100/need in integer division: 30*100/120 gives 25, and 1*100/3 truncates to
            // 33.
            if(Integer.valueOf(data.get(position).getGrab_people()) ==0) {
                myViewHoldering.exerciseListPercentSb.setProgress(0);
            }else{
                myViewHoldering.exerciseListPercentSb.setProgress(Integer.valueOf(data.get(position).getGrab_people())*100/data.get(position).getNeed_people());
            }
            // GONE, unlike the INVISIBLE used in the finished row, frees the location view's
            // space.
            myViewHoldering.exerciseListLocation.setVisibility(View.GONE);
            myViewHoldering.exerciseListMoney.setText("￥"+data.get(position).getActive_price());
            // The old price is shown without the ￥ prefix that the active price gets.
            myViewHoldering.exerciseListOldMoney.setText(data.get(position).getGoods_price());
            /**
             * 中间的画线
             */
            myViewHoldering.exerciseListOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            myViewHoldering.exerciseListQianggou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the purchase dialog with this row's name, active price, image, id and
                    // stage.
                    DialogUtils.bugCommeCommotiy(mContext,data.get(position).getName(),"",data.get(position).getActive_price(),data.get(position).getGoods_image(),
                            data.get(position).getId(),data.get(position).getStage());
                }
            });


            myViewHoldering.exerciseBackgoundAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment","1");
                    bundle.putString("commodityId",data.get(position).getId());
                    bundle.putString("stageid",data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so that a single row exists. getItemViewType reports
        // EMPTY_VIEW for it because data.size() is 0.
        return data.size() > 0 ? data.size() : 1;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    /**
     * Call before requesting the next page, so that scrolling does not call onLoadMore again until
     * setLoaded.
     */
    public void setLoading() {
        this.loading = true;
    }
    /**
     * 设置加载数据完成
     */
    public void setLoaded() {
        this.loading = false;
    }
    @Override
    public int getItemViewType(int position) {
        // The checks run in order: an empty list first (the single placeholder position), then a
        // null entry as the progress row, then an active status other than 1 as in-progress.
        // Status 1 falls to default type 0, the finished row.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) == null ? VIEW_PROG :(data.get(position).getActive_status() != 1 ? VIEW_ING : super.getItemViewType(position));
    }
    /**
     * Keeps the passed list itself rather than a copy, then redraws every row, so later changes to
     * that list appear on the next rebind.
     */
    public void onReresh(ArrayList<MyAwardPerizBean.DataBean.ResultBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.marchant_content_image)
        ImageView marchantContentImage;
        @Bind(R.id.marchant_issecc)
        TextView marchantIssecc;
        @Bind(R.id.marchant_name)
        TextView marchantName;
        @Bind(R.id.marchant_content_recommend)
        TextView marchantContentRecommend;
        @Bind(R.id.marchant_content_recommen)
        TextView marchantContentRecommen;
        @Bind(R.id.marchant_content_recommen2)
        TextView marchantContentRecommen2;
        @Bind(R.id.marchant_cengjiang)
        TextView marchantCengjiang;
        @Bind(R.id.crunchise_backgound)
        LinearLayout backgound;
        @Bind(R.id.marchant_location)
        TextView location;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * In-progress row built from list_prizeing and bound the same way through
     * MyPrizeAdapter$MyViewHoldeing$$ViewBinder. Its fields are not private so that binder can
     * assign them.
     */
    public class MyViewHoldeing extends RecyclerView.ViewHolder {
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
        TextView exerciseListOldMoney;
        @Bind(R.id.exercise_list_qianggou)
        TextView exerciseListQianggou;
        @Bind(R.id.exercise_backgound_all)
        LinearLayout exerciseBackgoundAll;

        public MyViewHoldeing(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
