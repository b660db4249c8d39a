/*
 * Feeds a RecyclerView with prize-draw items and adds a load-more trigger on scroll. A scroll
 * listener calls the registered OnLoadMoreListener whenever the last visible row gets near the
 * end. The caller brackets each fetch with setLoading and setLoaded, and can append a null entry
 * to show a progress row. When the list is empty a single placeholder row is shown. The item rows
 * change their text, visibility and click target depending on whether the logged-in user owns the
 * item and on the item's award and consumption flags.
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

import com.bralarel.robnewgrain.Model.ExerciseListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.activity.CengjiangTwoActivity;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.YaojiangActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Map;

public class CrunchiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types 1 and 2 differ from 0, the default type the base adapter returns, which selects
     * the normal item row.
     */
    private static final int EMPTY_VIEW = 1;
    private ArrayList<ExerciseListBean.DataBean.ResultBean> data;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * How many rows from the end the last visible row may be before more data is requested.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private static final int VIEW_PROG = 2;//加载
    private ArrayList<Map<Integer, View>> AllView = new ArrayList<Map<Integer,View>>();

    public CrunchiseAdapter(Context context, ArrayList<ExerciseListBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);

        // Only a LinearLayoutManager gets the scroll listener; with any other layout manager
        // onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example with threshold 1: 10 items and last visible position 9 gives 10 <=
                    // 10, so it loads; at position 8, 10 <= 9 fails. The listener does not set
                    // loading itself, so it fires on every scroll event until setLoading is
                    // called.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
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
        // EMPTY_VIEW and VIEW_PROG get their own layouts; every other type, in practice 0,
        // inflates list_crunchise.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                (viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) :
                        new MyViewHolder(mLayoutInflater.inflate(R.layout.list_crunchise, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // fit scales the image to the view's bounds, and no_image_two replaces it if loading
            // fails.
            Picasso.with(mContext).load(data.get(position).getGoods_image()).fit().error(R.mipmap.no_image_two).into(myViewHolder.marchantContentImage);
            // The owner check compares the item's user_id with the id saved under "Login"; with no
            // saved id the default is compared.
            if (data.get(position).getUser_id().equals(SharedPreferManager.get(mContext, "Login", "id", ""))) {
                // Owner with award "0": shows quota and deadline and offers an invite button
                // leading to YaojiangActivity.
                if (data.get(position).getAward().equals("0")) {
                    // Shown as awarded count over quota, e.g. 3 and 5 give "消费名额：3/5人".
                    myViewHolder.marchantContentRecommen.setText("消费名额：" + data.get(position).getAward_number() + "/" + data.get(position).getConsumption_quota() + "人");
                    try {
                        // If the end time cannot be parsed, only the stack trace is printed and
                        // the deadline text is not updated.
                        myViewHolder.marchantContentRecommend.setText("截止时间：" + Time.stringToDateThree(data.get(position).getEnd_time()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Visibility is set in every branch because holders are recycled and would
                    // otherwise keep the state of a previous row.
                    if (myViewHolder.marchantCengjiang.getText() != null) {
                        myViewHolder.marchantCengjiang.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommend.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommen.setVisibility(View.VISIBLE);
                        myViewHolder.marchantCengjiang.setText("邀请蹭奖");
                    } else {
                        myViewHolder.marchantCengjiang.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommend.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommen.setVisibility(View.VISIBLE);
                        myViewHolder.marchantCengjiang.setText("邀请蹭奖");
                    }


                    myViewHolder.marchantCengjiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The click reads data by the captured position, so it uses whatever
                            // item sits at that index when clicked.
                            bundle.putString("goods_id", data.get(position).getId());
                            bundle.putString("stage", data.get(position).getStage());
                            mContext.startActivity(new Intent(mContext, YaojiangActivity.class).putExtras(bundle));
                        }
                    });
                    // When the awarded count equals the quota the button is removed with GONE, so
                    // it takes no space.
                    if (data.get(position).getAward_number() == data.get(position).getConsumption_quota()) {
                        myViewHolder.marchantCengjiang.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE hides the button and both detail lines but keeps their space, so
                    // the row height stays the same.
                    myViewHolder.marchantCengjiang.setVisibility(View.INVISIBLE);
                    myViewHolder.marchantContentRecommend.setVisibility(View.INVISIBLE);
                    myViewHolder.marchantContentRecommen.setVisibility(View.INVISIBLE);
                }
            } else {
                // Non-owner rows get the join button only when is_consumption is "0" and award is
                // "1"; it opens CengjiangTwoActivity with the same goods id and stage extras.
                if (data.get(position).getIs_consumption().equals("0") && data.get(position).getAward().equals("1")) {
                    myViewHolder.marchantContentRecommen.setText("消费名额：" + data.get(position).getAward_number() + "/" + data.get(position).getConsumption_quota() + "人");
                    try {
                        myViewHolder.marchantContentRecommend.setText("截止时间：" + Time.stringToDateThree(data.get(position).getEnd_time()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (myViewHolder.marchantCengjiang.getText() != null) {
                        myViewHolder.marchantCengjiang.setText("我要蹭奖");
                        myViewHolder.marchantCengjiang.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommend.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommen.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.marchantCengjiang.setText("我要蹭奖");
                        myViewHolder.marchantCengjiang.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommend.setVisibility(View.VISIBLE);
                        myViewHolder.marchantContentRecommen.setVisibility(View.VISIBLE);
                    }


                    myViewHolder.marchantCengjiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goods_id", data.get(position).getId());
                            bundle.putString("stage", data.get(position).getStage());
                            mContext.startActivity(new Intent(mContext, CengjiangTwoActivity.class).putExtras(bundle));
                        }
                    });
                    if (data.get(position).getAward_number() == data.get(position).getConsumption_quota()) {
                        myViewHolder.marchantCengjiang.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.marchantCengjiang.setVisibility(View.INVISIBLE);
                    myViewHolder.marchantContentRecommend.setVisibility(View.INVISIBLE);
                    myViewHolder.marchantContentRecommen.setVisibility(View.INVISIBLE);
                }
            }

            // Title joins stage and name, e.g. stage "3" and name "Tea" give "[第3期]Tea".
            myViewHolder.marchantIssecc.setText("[第" + data.get(position).getStage() + "期]" + data.get(position).getName());
            myViewHolder.marchantContentRecommen2.setText("中奖者：" + data.get(position).getUsername());

            myViewHolder.marchantContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // A tap anywhere on the row background opens ExerciseActivity with showFragment "1"
            // and the item's id and stage.
            myViewHolder.backgound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showFragment", "1");
                    bundle.putString("commodityId", data.get(position).getId());
                    bundle.putString("stageid", data.get(position).getStage());
                    mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                }
            });

            // The item's y goes in the first (latitude) slot and x in the second, matching the
            // stored Latitude then Longitude order. With no stored location it shows "定位失败".
            try {
                myViewHolder.location.setText(LocationHelper.calculationDistance(Double.valueOf(data.get(position).getY()),
                        Double.valueOf(data.get(position).getX()),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", "")),
                        Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", ""))));
            } catch (NumberFormatException e) {
                // Any non-numeric coordinate, from the item or from storage, ends here as well.
                myViewHolder.location.setText("定位失败");
            }

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the EMPTY_VIEW placeholder has a position to
        // show.
        return data.size() > 0 ? data.size() : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call before starting a fetch so that further scrolling does not request the same page again.
     */
    public void setLoading() {
        loading = true;
    }

    /**
     * Call after the fetch finishes, or no further load-more calls are made.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 of an empty list is the placeholder row counted by getItemCount.
        if (data.size() == 0)
            return EMPTY_VIEW;
        // A null entry marks the progress row; any real item gets the default type and so a
        // MyViewHolder.
        return data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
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

        /**
         * Binding runs once here when the holder is created; onBindViewHolder then only updates
         * the contents.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
