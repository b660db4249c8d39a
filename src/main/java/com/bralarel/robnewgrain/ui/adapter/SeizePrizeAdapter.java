/*
 * Feeds a RecyclerView with prize rounds and picks one of four row kinds per position: an empty
 * placeholder, a loading spinner, a round with a progress bar and a buy button, or a round with
 * winner and consumption details. getItemViewType chooses the kind from the data list,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from that same
 * list. The list is held by reference, not copied. A scroll listener added in the constructor
 * calls the OnLoadMoreListener near the end of the list, and the caller brackets each load with
 * setLoading and setLoaded so the request is not repeated while it runs.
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

import com.bralarel.robnewgrain.Model.SeizeParizeBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.YaojiangActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;

public class SeizePrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows to display. An empty list yields a single empty-placeholder row, and a null entry is
     * shown as a loading row.
     */
    private ArrayList<SeizeParizeBean.DataBean.ResultBean> data;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * True while a load is in progress. It stops the scroll listener from calling onLoadMore again
     * on every later scroll step.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int lastVisibleItem, totalItemCount;
    /**
     * Number of rows from the end that triggers loading. With 1, the request goes out once the
     * last row becomes visible.
     */
    private int visibleThreshold = 1;
    /**
     * Row kinds returned by getItemViewType. Type 0, from the base adapter, means a round shown
     * with MyViewHolder.
     */
    private static final int EMPTY_VIEW = 1;//空
    private static final int VIEW_PROG = 2;//加载
    private static final int VIEW_END = 3;
    public SeizePrizeAdapter(Context mContext, ArrayList<SeizeParizeBean.DataBean.ResultBean> data, RecyclerView recyclerView){
        this.mContext=mContext;
        this.data=data;
        mLayoutInflater= LayoutInflater.from(mContext);
        // Load-more is wired only for a LinearLayoutManager or a subclass of it. With any other
        // layout manager, no listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // onScrolled runs on each scroll step. With 20 items and last visible position
                    // 19, the test 20 <= 19 + 1 holds and onLoadMore fires. At position 18, the
                    // test 20 <= 19 fails and nothing happens.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout chosen here must match the holder class that onBindViewHolder tests with
        // instanceof. Any type other than 1, 2 or 3, including the base class's 0, falls through
        // to the list_seizeprize_new layout.
        if(viewType==EMPTY_VIEW){
            View v = mLayoutInflater.inflate(R.layout.empty_view,parent,false);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(v);
            return emptyViewHolder;
        }
         else if (viewType==VIEW_PROG) {
            View v = mLayoutInflater.inflate(R.layout.progressbar_item,parent,false);
            ProgressViewHolder progressViewHolder = new ProgressViewHolder(v);
            return progressViewHolder;
        }else if(viewType==VIEW_END){
            View v = mLayoutInflater.inflate(R.layout.list_my_seizeprize_new,parent,false);
            MyViewHolderTwo twoViewHolder=new MyViewHolderTwo(v);
            return twoViewHolder;
        }else {
            View v = mLayoutInflater.inflate(R.layout.list_seizeprize_new,parent,false);
            MyViewHolder holder=new MyViewHolder(v);
            return holder;
        }
    }
    /**
     * Holder for a round shown with a progress bar and buy button. Its fields are filled from the
     * row view by the ViewBinder when the constructor calls ButterKnife.bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.serzeprize_image)
        ImageView serzeprizeImage;
        @Bind(R.id.serzeprize_issecc)
        TextView serzeprizeIssecc;
        @Bind(R.id.serzeprize_name)
        TextView serzeprizeName;
        @Bind(R.id.serzeprize_location)
        TextView serzeprizeLocation;
        @Bind(R.id.serzeprize_all_people)
        TextView serzeprizeAllPeople;
        @Bind(R.id.serzeprize_recommen)
        TextView serzeprizeRecommen;
        @Bind(R.id.serzeprize_percent_sb)
        ProgressBar serzeprizeSb;
        @Bind(R.id.serzeprize_money)
        TextView serzeprizeMoney;
        @Bind(R.id.serzeprize_old_money)
        TextView serzeprizeOldMoney;
        @Bind(R.id.serzeprize_qianggou)
        TextView serzeprizeQiangGou;
        @Bind(R.id.backgound_all)
        LinearLayout all;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for rows with active_status 1, showing winner, deadline and consumption count. Its
     * fields are bound the same way as MyViewHolder's.
     */
    public class  MyViewHolderTwo extends RecyclerView.ViewHolder{

        @Bind(R.id.consume_list_image)
        ImageView consumeListImage;
        @Bind(R.id.consume_list_issecc)
        TextView consumeListIssecc;
        @Bind(R.id.consume_list_name)
        TextView consumeListName;
        @Bind(R.id.consume_list_location)
        TextView consumeListLocation;
        @Bind(R.id.consume_list_address)
        TextView consumeListAddress;
        @Bind(R.id.consume_list_money)
        TextView consumeListMoney;
        @Bind(R.id.consume_list_fengxiang)
        TextView consumeListFengxiang;
        @Bind(R.id.consume_all)
        LinearLayout consumeAll;
        @Bind(R.id.seizeprize_time)
        TextView seizePrizeEndTime;
        public MyViewHolderTwo(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Visibility is set on every bind because holders are recycled across positions. A view
        // hidden for one row would otherwise stay hidden for the next.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Picasso.with(mContext)
                    .load(data.get(position).getGoods_image())
                    .fit()
                    .error(R.mipmap.no_image)
                    .into(myViewHolder.serzeprizeImage);
            // Location and the separate name line are always hidden in this row kind. The name
            // appears after the stage number in serzeprizeIssecc instead.
            myViewHolder.serzeprizeLocation.setVisibility(View.GONE);
            myViewHolder.serzeprizeIssecc.setText("[第"+data.get(position).getStage()+"期]"+data.get(position).getName());
            myViewHolder.serzeprizeName.setVisibility(View.GONE);
            myViewHolder.serzeprizeAllPeople.setText("总需："+data.get(position).getNeed_people()+"人");
            // need_people and grab_people arrive as strings and are parsed with Integer.valueOf.
            // With a need of 100 and 37 grabbed, this shows 63 remaining.
            myViewHolder.serzeprizeRecommen.setText("剩余："+(Integer.valueOf(data.get(position).getNeed_people())-Integer.valueOf(data.get(position).getGrab_people()))+"人");
            myViewHolder.serzeprizeOldMoney.setText("￥"+data.get(position).getGoods_price());
            // Strike-through marks the goods price as the old price beside the active price.
            myViewHolder.serzeprizeOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The progress value below is grab_people*100/need_people in integer arithmetic. So 37
            // of 100 gives 37, and 1 of 3 gives 33.
            myViewHolder.serzeprizeMoney.setText("￥"+data.get(position).getActive_price());
            //百分比
            myViewHolder.serzeprizeSb.setProgress(Integer.valueOf(data.get(position).getGrab_people())*100/Integer.valueOf(data.get(position).getNeed_people()));
            //点击跳转
            myViewHolder.all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the row is bound. The click opens ExerciseActivity
                    // with showFragment "1" plus the round's id and stage.
                    Bundle bundle=new Bundle();
                    bundle.putString("showFragment","1");
                    bundle.putString("commodityId",data.get(position).getId());
                    bundle.putString("stageid",data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext,ExerciseActivity.class).putExtras(bundle));
                }
            });
            //抢购购买对话框
            myViewHolder.serzeprizeQiangGou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the round's name, consumption quota, active price, image, id and stage
                    // to the purchase dialog.
                    DialogUtils.bugCommeCommotiy(mContext,data.get(position).getName(),data.get(position).getConsumption_quota(),data.get(position).getActive_price(),
                            data.get(position).getGoods_image(),data.get(position).getId(),data.get(position).getStage());
                }
            });


        } else if(holder instanceof ProgressViewHolder){
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }else if(holder instanceof MyViewHolderTwo){
            // Rows of this kind show the same image and stage/name line as MyViewHolder rows, then
            // add the owner-only controls and consumption details below.
            MyViewHolderTwo myViewHolderTwo = (MyViewHolderTwo) holder;
            Picasso.with(mContext)
                    .load(data.get(position).getGoods_image())
                    .fit()
                    .error(R.mipmap.no_image)
                    .into(myViewHolderTwo.consumeListImage);
            myViewHolderTwo.consumeListIssecc.setText("[第"+data.get(position).getStage()+"期]"+data.get(position).getName());
            myViewHolderTwo.consumeListLocation.setVisibility(View.GONE);
            // The owner controls appear only when the row's user_id, converted to a string, equals
            // the value SharedPreferManager.get returns for "Login"/"id". Both branches set all
            // three views so that recycled rows stay correct.
            if (String.valueOf(data.get(position).getUser_id()).equals(SharedPreferManager.get(mContext, "Login", "id", ""))) {
                if(myViewHolderTwo.consumeListFengxiang.getText()!=null){
                    myViewHolderTwo.consumeListFengxiang.setVisibility(View.VISIBLE);
                }else{
                    myViewHolderTwo.consumeListFengxiang.setVisibility(View.VISIBLE);
                }
                myViewHolderTwo.seizePrizeEndTime.setVisibility(View.VISIBLE);
                myViewHolderTwo.consumeListAddress.setVisibility(View.VISIBLE);
                //点击跳转
                myViewHolderTwo.consumeListFengxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens YaojiangActivity with the round's id and stage under the keys
                        // goods_id and stage. These keys differ from the ones sent to
                        // ExerciseActivity.
                        Bundle bundle=new Bundle();
                        bundle.putString("goods_id",data.get(position).getId());
                        bundle.putString("stage",data.get(position).getStage());
                        mContext.startActivity(new Intent(mContext, YaojiangActivity.class).putExtras(bundle));
                    }
                });
            }else{
                // For other users, the button is removed with GONE, while the time and address
                // views are made INVISIBLE and so keep their space.
                myViewHolderTwo.consumeListFengxiang.setVisibility(View.GONE);
                myViewHolderTwo.seizePrizeEndTime.setVisibility(View.INVISIBLE);
                myViewHolderTwo.consumeListAddress.setVisibility(View.INVISIBLE);
            }
            // An award of 0 shows the deadline and consumption count, and any other value hides
            // all three views. Because this runs after the owner check, it can hide views that
            // branch just made visible.
            if(data.get(position).getAward()==0) {
                try {
                    // A ParseException from Time.stringToDateThree is only printed, and the
                    // deadline text is left unchanged.
                    myViewHolderTwo.seizePrizeEndTime.setText("消费有效期:" + Time.stringToDateThree(String.valueOf(data.get(position).getEnd_time())) + "之前");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                myViewHolderTwo.consumeListAddress.setText("消费人数："+data.get(position).getReserve_people()+"/"+ data.get(position).getConsumption_quota()+"人");
                // Once every consumption place is reserved, for example a quota of "5" with
                // reserve_people 5, the button is hidden. The comparison is between strings.
                if (data.get(position).getConsumption_quota().equals(String.valueOf(data.get(position).getReserve_people()))) {
                    myViewHolderTwo.consumeListFengxiang.setVisibility(View.GONE);
                }
            }else{
                myViewHolderTwo.seizePrizeEndTime.setVisibility(View.INVISIBLE);
                myViewHolderTwo.consumeListAddress.setVisibility(View.INVISIBLE);
                myViewHolderTwo.consumeListFengxiang.setVisibility(View.INVISIBLE);
            }
            // A tap on the whole row opens the same ExerciseActivity screen as an open round, with
            // the same keys.
            myViewHolderTwo.consumeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("showFragment","1");
                    bundle.putString("commodityId",data.get(position).getId());
                    bundle.putString("stageid",data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext,ExerciseActivity.class).putExtras(bundle));
                }
            });
            // The winner text is always set but shown only when end_time is non-zero. INVISIBLE
            // keeps its space in the row.
            myViewHolderTwo.consumeListMoney.setText("中奖者:"+data.get(position).getPrize_user());
            if(data.get(position).getEnd_time()!=0) {
                myViewHolderTwo.consumeListMoney.setVisibility(View.VISIBLE);
            }else{
                myViewHolderTwo.consumeListMoney.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports one item so that getItemViewType can return EMPTY_VIEW for
        // position 0.
        return data.size()>0?data.size():1;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    /**
     * Call before starting a load so further scrolling does not call onLoadMore again. setLoaded
     * re-enables the trigger.
     */
    public void setLoading() {
        loading = true;

    }
    public void setLoaded() {
        loading = false;
    }
    @Override
    public int getItemViewType(int position) {
        // Starts as VIEW_PROG, so a null entry at this position is drawn as a loading row.
        int viewType=VIEW_PROG;
        // Checked first so that position 0 of an empty list never reads from data.
        if (data.size() == 0) {
            viewType = EMPTY_VIEW;
        }else if(data.get(position)!=null){
            // An active_status of 1 selects the MyViewHolderTwo layout. Any other status gets 0
            // from the base class, which selects the MyViewHolder layout.
            if (data.get(position).getActive_status()==1){
                if(data.get(position) != null){
                    viewType=VIEW_END;
                }else {
                    viewType =VIEW_PROG;
                }
            }else if(data.get(position) != null){
                viewType = super.getItemViewType(position);
            }
        }
        return viewType;
    }
}
