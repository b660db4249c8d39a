/*
 * Shows a list of comments in a RecyclerView with three row kinds: a comment row, a progress row
 * for each null entry, and a single empty-state row when the list has no items. The constructor
 * attaches a scroll listener that asks the OnLoadMoreListener for more data once the last visible
 * row is within visibleThreshold of the end. That listener is guarded by the loading flag, which
 * callers toggle with setLoading and setLoaded. refreshData swaps in a new list and redraws every
 * row. ButterKnife finds the views of each comment row inside MyViewHolder.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.CommentBean;
import com.bralarel.robnewgrain.Model.MarchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<MarchantBean> mDatas = new ArrayList<>();
    /**
     * Holds the rows this adapter shows, and a null element marks a progress row. The list is held
     * by reference, not copied, so changes the caller makes appear after a notify call.
     */
    private ArrayList<CommentBean.DataBean.ResultBean> data;

    /**
     * Sets how many rows from the end loading more starts. With 1, it fires once the last row
     * becomes visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;

    /**
     * While this is true the scroll listener skips onLoadMore. Only setLoading and setLoaded
     * change it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    private static final int VIEW_PROG = 2;
    private static final int EMPTY_VIEW = 1;

    public CommentListAdapter(Context context, ArrayList<CommentBean.DataBean.ResultBean> data, RecyclerView mRecyclerView) {
        mContext = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);

        // findLastVisibleItemPosition is needed, so the listener is attached only for a
        // LinearLayoutManager. With any other layout manager the adapter never requests more data.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: with 20 rows and last visible position 19, 20 <= 19 + 1 holds and
                    // onLoadMore runs. It runs again on every scroll event until setLoading is
                    // called.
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


    //刷新数据
    public void refreshData(ArrayList<CommentBean.DataBean.ResultBean> data) {
        // Replaces the list reference and redraws all rows, so the counts and view types are
        // recomputed from the new list.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gives the empty-state row and 2 the progress row. Any other value, which is
        // 0 from getItemViewType, gives a comment row.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) :
                        new MyViewHolder(mLayoutInflater.inflate(R.layout.list_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            //圖片
            Picasso.with(mContext)
                    .load(data.get(position).getUser_image())
                    .fit()
                    .error(R.mipmap.use_image)
                    .into(myViewHolder.commentListImageCv);
            //姓名
            myViewHolder.commentListName.setText(data.get(position).getUsername());

            //年龄
            myViewHolder.commentListSex.setText(data.get(position).getAge());
            //性别
            if (data.get(position).getSex().equals("0")) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set by hand. Any sex value other than "0" falls to the lgirl branch, and the
                // same view also shows the age text.
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.boy);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.commentListSex.setCompoundDrawables(img_off, null, null, null);
                myViewHolder.commentListSex.setBackgroundResource(R.mipmap.send_content);
                myViewHolder.commentListSex.setPadding(5, 3, 5, 3);
            } else {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.lgirl);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.commentListSex.setCompoundDrawables(img_off, null, null, null);
                myViewHolder.commentListSex.setBackgroundResource(R.mipmap.girl_background);
                myViewHolder.commentListSex.setPadding(5, 3, 5, 3);
            }
            //内容
            myViewHolder.commentListContent.setText(data.get(position).getDiscuss_content());

            //点赞数
            myViewHolder.commentListCollent.setText(data.get(position).getLike());

            //评论时间
            try {
                // stringToDateTwo can throw ParseException. In that case the trace is printed and
                // the date view keeps whatever text it already had.
                myViewHolder.commentListDate.setText(Time.stringToDateTwo(data.get(position).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }


        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the empty-state row can show. getItemViewType must
        // agree, returning EMPTY_VIEW for that single position.
        return data.size() > 0 ? data.size() : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this before fetching more so further scrolls do not repeat the request, and pair it
     * with setLoaded when the fetch ends.
     */
    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items where the last is null, positions 0 and 1 get the default type 0
        // and position 2 gets VIEW_PROG.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }


    /**
     * Holds the comment row views. The constructor has ButterKnife fill the annotated fields by
     * their ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.comment_list_image_cv)
        CircleImageView commentListImageCv;
        @Bind(R.id.comment_list_name)
        TextView commentListName;
        @Bind(R.id.comment_list_sex)
        TextView commentListSex;
        @Bind(R.id.comment_list_content)
        TextView commentListContent;
        @Bind(R.id.comment_list_date)
        TextView commentListDate;
        @Bind(R.id.comment_list_collent)
        TextView commentListCollent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
