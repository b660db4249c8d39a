/*
 * Shows a paged list of posts in a RecyclerView: one row per item of the caller's list, a single
 * empty-state row when the list is empty, and a spinner row for each null entry. A scroll listener
 * installed by the constructor calls the OnLoadMoreListener when the last visible row nears the
 * end. The caller brackets each load with setLoading and setLoaded to stop repeat calls. Each post
 * row shows author, content and date, and its two icons send a like request or open that post's
 * comment list.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.CircleFriendShouShouBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.activity.CommentListingActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class CircleSquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied, so the caller changes rows by changing this list and
     * notifying the adapter; a null entry marks where a progress row goes.
     */
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data;
    private static final int EMPTY_VIEW = 1;
    /**
     * Set only through setLoading and setLoaded; while it is true the scroll listener never calls
     * onLoadMore.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int lastVisibleItem, totalItemCount;
    /**
     * Sets how close to the end loading starts: with 10 items and threshold 1, the last visible
     * position must reach 9, since 10 <= 9 + 1.
     */
    private int visibleThreshold = 1;
    private static final int VIEW_PROG = 2;

    public CircleSquareAdapter(Context mContext, ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data, final RecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Paging needs findLastVisibleItemPosition, so with any other layout manager no listener
        // is added and onLoadMore is never called.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Runs on every scroll event, so until setLoading is called, each event that
                    // meets the condition calls onLoadMore again.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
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
        // The type from getItemViewType picks the layout: 1 inflates the empty view, 2 the
        // progress bar, and anything else a post row.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(
                mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                (viewType == VIEW_PROG) ? new ProgressViewHolder(
                        mLayoutInflater.inflate(R.layout.progressbar_item, parent,
                                false)) :
                        new MyViewHolder(mLayoutInflater.inflate(R.layout.list_circle_square, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            // Picasso loads the avatar resized to fit the view and shows the no_image resource if
            // loading fails.
            Picasso.with(mContext).load(data.get(position).getUser_image()).fit().error(R.mipmap.no_image).into(mHolder.circleSquareImageCv);
            mHolder.circleSquareName.setText(data.get(position).getUsername());
            mHolder.circleSquareSex.setText(data.get(position).getAge());
            mHolder.circleSquareContent.setText(data.get(position).getShuoshuo());
            try {
                // On a ParseException the date text is not set, so a recycled row keeps the date
                // it showed before.
                mHolder.circleSquareDate.setText(Time.stringToDateTwo(data.get(position).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The separate time view is hidden on every post row.
            mHolder.circleSquareTime.setVisibility(View.GONE);
            mHolder.circleSquareZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                    // position is captured when the row is bound, so the like request uses the id
                    // of the item that was at that position at bind time.
                    circleFragmentHelper.getCommentLikeInfo(mContext, data.get(position).getId(), new NetCallback() {
                        @Override
                        public void callbackData(Object object) {

                        }

                        @Override
                        public void falseCallback() {

                        }
                    });
                }
            });
            mHolder.circleSquareComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ShuoShuoID", data.get(position).getId());
                    mContext.startActivity(new Intent(mContext, CommentListingActivity.class).putExtras(bundle));
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row when the list is empty, so the empty-state row from getItemViewType can
        // show: 0 items give 1 row, and 5 items give 5.
        return data.size() > 0 ? data.size() : 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.circle_square_image_cv)
        CircleImageView circleSquareImageCv;
        @Bind(R.id.circle_square_name)
        TextView circleSquareName;
        @Bind(R.id.circle_square_sex)
        TextView circleSquareSex;
        @Bind(R.id.circle_square_date)
        TextView circleSquareDate;
        @Bind(R.id.circle_square_time)
        TextView circleSquareTime;
        @Bind(R.id.circle_square_content)
        TextView circleSquareContent;
        @Bind(R.id.circle_square_content_image)
        ImageView circleSquareContentImage;

        @Bind(R.id.circle_square_zan)
        ImageView circleSquareZan;
        @Bind(R.id.circle_square_comment)
        ImageView circleSquareComment;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; the holder's views stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this before starting a load requested by onLoadMore, and call setLoaded when the load
     * ends; otherwise loading stays true and no further page is requested.
     */
    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives EMPTY_VIEW. Otherwise a non-null item gives RecyclerView's default
        // type 0 and a null item gives VIEW_PROG, so appending null shows the spinner at the end.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super
                .getItemViewType(position) : VIEW_PROG;

    }
}
