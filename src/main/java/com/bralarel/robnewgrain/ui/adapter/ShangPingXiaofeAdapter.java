/*
 * Shows product reviews in a RecyclerView: reviewer avatar, name, formatted publish time, star
 * rating, text and an optional strip of thumbnails, plus a placeholder row for an empty list and a
 * spinner row for null entries. The constructor hooks a scroll listener that asks
 * onLoadMoreListener for more near the end of the list; the caller brackets each fetch with
 * setLoading and setLoaded to hold back repeat requests. Tapping a thumbnail opens
 * ProjectSamplePreview with that review's picture URLs and the tapped index.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.ShangPinPingjiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.ScreenUtils;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class ShangPingXiaofeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ArrayList<ShangPinPingjiangBean.DataBean.ResultBean> data;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * loading is read by the scroll listener and written only through setLoading and setLoaded by
     * the caller; the adapter never sets it itself.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 1;

    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;

    public ShangPingXiaofeAdapter(Context mContext, ArrayList<ShangPinPingjiangBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.data = data;
        this.mLayoutInflater=LayoutInflater.from(mContext);
        // The load-more listener is attached only for a LinearLayoutManager or a subclass of it,
        // and the manager must already be set on the view when this constructor runs; otherwise no
        // load-more calls happen.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 10 items and the last visible item at position 9, 10 <= 9 + 1,
                    // so onLoadMore fires; at position 8 it does not. onScrolled fires on every
                    // scroll step, so only a true loading flag stops repeat calls.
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
     * Replaces the list reference, so the adapter now reads the caller's list, and redraws every
     * row.
     */
    public void onReresh(ArrayList<ShangPinPingjiangBean.DataBean.ResultBean> result){
        this.data=result;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) : viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) : new MyViewHolder(mLayoutInflater.inflate(R.layout.list_shangpingpingjia, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder= (MyViewHolder) holder;
            Picasso.with(mContext).load(data.get(position).getUser().getImage()).fit().error(R.mipmap.no_image).into(myViewHolder.messageImage);
            myViewHolder.messageName.setText(data.get(position).getUser().getName());
            try {
                // If the publish time cannot be parsed, the trace is printed and the time view
                // keeps whatever text it already had.
                myViewHolder.messageTime.setText(Time.stringToDateThree(data.get(position).getPublish_time()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The fraction is turned into an integer before it is set as the rating.
            myViewHolder.collectLevel.setRating(Integer.valueOf(data.get(position).getFraction()));
            myViewHolder.shangpinPingjiang.setText(data.get(position).getContent());
            try {
                // A null or empty picture list hides the strip. The cast to ArrayList throws if
                // the list is of another type; the catch below handles that and also hides the
                // strip.
                if (data.get(position).getEvaluationImage() != null && data.get(position).getEvaluationImage().size()>0){
                    myViewHolder.circleHorizontal.setVisibility(View.VISIBLE);
                    initViewtwo((ArrayList<String>) data.get(position).getEvaluationImage(),myViewHolder.circleGallery);
                }else {
                    myViewHolder.circleHorizontal.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                myViewHolder.circleHorizontal.setVisibility(View.GONE);
            }
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still counts one row, which getItemViewType turns into the placeholder.
        return data.size() > 0 ? data.size() : 1;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.message_image)
        CircleImageView messageImage;
        @Bind(R.id.message_name)
        TextView messageName;
        @Bind(R.id.message_time)
        TextView messageTime;
        @Bind(R.id.collect_level)
        RatingBar collectLevel;
        @Bind(R.id.shangpin_pingjiang)
        TextView shangpinPingjiang;
        @Bind(R.id.circle_gallery)
        LinearLayout circleGallery;
        @Bind(R.id.circle_horizontal)
        HorizontalScrollView circleHorizontal;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Review rows get the default type 0; a null entry gives VIEW_PROG, so the caller shows a
        // spinner by adding null to the list.
        return data.size() == 0 ? EMPTY_VIEW : (data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG);
    }

    /** 初始化view*/
    private void initViewtwo(final ArrayList<String> data ,LinearLayout mGallery){
        final int width = ScreenUtils.getScreenWidth(mContext);
        // a recycled row still holds the previous item's pictures
        mGallery.removeAllViews();
        if (data!=null && data.size() > 0){

            for (int i = 0;i<data.size();i++){
                final int finalI = i;
                // Inflated with no parent, so the layout's own size attributes are dropped; the
                // params below set the size instead.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_picture,null);
                // Each thumbnail takes a quarter of the screen width at full gallery height. On a
                // 1080 px wide screen that is 270 px, so about four fit before the strip scrolls.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);

                Picasso.with(mContext).load(data.get(i)).fit().error(R.mipmap.no_image_two).into(img);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProjectSamplePreview.class);
                        // Passes the whole URL list and the tapped index. finalI is a copy of i
                        // because the inner class can only capture a final local.
                        intent.putStringArrayListExtra("urls", data);
                        intent.putExtra("position", finalI);
                        mContext.startActivity(intent);
                    }
                });
                mGallery.addView(view);
            }
        }
    }
}
