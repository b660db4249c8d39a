/*
 * Lists users from a list of BaomingBean.DataBean, showing the entry whose id equals WinID in
 * green and letting the other names open PresentActivity. The list also drives row state: an empty
 * list gives one empty-view row, and a null entry gives a progress row used as a load-more footer.
 * A scroll listener, attached only when the RecyclerView already has a LinearLayoutManager, calls
 * onLoadMoreListener near the end of the list unless loading is set. Callers raise that flag with
 * setLoading and clear it with setLoaded after appending data. showImage is a separate static
 * helper that shows a cached or downloaded image file.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.BaomingBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.FileUtil;
import com.bralarel.robnewgrain.tool.ordinary.StringHelper;
import com.bralarel.robnewgrain.ui.activity.PresentActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 用户名单
 * <p>
 * 中标列表
 */

public class BaomingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both view-type ids differ from 0, which super.getItemViewType returns for normal rows.
     */
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The constructor replaces this initial list with the caller's list, so the adapter shares
     * that list and sees later changes after a notify call.
     */
    private ArrayList<BaomingBean.DataBean> baoMingData = new ArrayList<>();
    private String WinID;

    //加载更多
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Only setLoading and setLoaded change this flag. The scroll listener reads it but never sets
     * it, so without setLoading every further scroll near the end calls onLoadMore again.
     */
    private boolean loading;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Sets how close to the end loading starts. With 10 items and the last visible row at index 9,
     * 10 <= 9 + 1 triggers a load; at index 8 it does not.
     */
    private int visibleThreshold = 1;

    public BaomingListAdapter(Context mContext, ArrayList<BaomingBean.DataBean> mBiddingData, String winID,
                              RecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.baoMingData = mBiddingData;
        WinID = winID;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // With any other layout manager no listener is added, and onLoadMore is never called from
        // this class.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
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
        // EMPTY_VIEW and VIEW_PROG map to their placeholder layouts, and every other type,
        // including 0, gets a real row.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                viewType == VIEW_PROG ?
                        new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) :
                        new MyViewHolder(mLayoutInflater.inflate(R.layout.list_baoming, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The empty and progress holders need nothing row-specific, apart from setting the
        // progress bar to indeterminate mode.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.UseName.setText(baoMingData.get(position).getName());
            // getId() must be non-null here. The winner's name is green and has no click
            // listener (a recycled holder's one is cleared).
            if (baoMingData.get(position).getId().equals(WinID)) {//说明是中标者
                myHolder.UseName.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                myHolder.UseName.setOnClickListener(null);
            } else {
                myHolder.UseName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_one));
                myHolder.UseName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("useId", baoMingData.get(position).getId());
                        mContext.startActivity(new Intent(mContext, PresentActivity.class).putExtras(bundle));
                    }
                });
            }
            Picasso.with(mContext)
                    .load(baoMingData.get(position).getImage())
                    .fit()
                    .error(R.mipmap.no_image_two)
                    .into(myHolder.CirecleImage);
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the empty view gets a row. For example, 0
        // entries gives 1 and 5 entries gives 5.
        return baoMingData.size() > 0 ? baoMingData.size() : 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.use_image_cv)
        CircleImageView CirecleImage;
        @Bind(R.id.use_name)
        TextView UseName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoading() {
        this.loading = true;
    }

    public void setLoaded() {
        loading = false;
    }


    @Override
    public int getItemViewType(int position) {
        // The checks run in order. The empty-list check comes first, so position 0 of the single
        // placeholder row never indexes the list. After that, a null entry marks the progress
        // footer.
        return baoMingData.size() == 0 ? EMPTY_VIEW :
                baoMingData.get(position) == null ? VIEW_PROG : super.getItemViewType(position);
    }

    /**
     * Shows no_image_two first, then replaces it once a file is available. The cache file name
     * comes from StringHelper.getImageName(url) under FileUtil.SDPATH. An existing file is decoded
     * directly; otherwise OkHttpUtils downloads it there and onResponse decodes the saved file.
     * Download errors are ignored and the placeholder stays, as it also does for a null or empty
     * url.
     */
    public static void showImage(final String url, final ImageView image) {
        /**
         * 先展示默认图片，再更新
         */
        image.setImageResource(R.mipmap.no_image_two);
        if (url != null && !url.equals("")) {
            final String ImageName = StringHelper.getImageName(url);
            if (FileUtil.isFileExist(ImageName)) {//存在了 图片
                image.setImageBitmap(BitmapFactory.decodeFile(FileUtil.SDPATH + ImageName));
            } else {
                try {
                    OkHttpUtils//
                            .get()//
                            .url(url)//
                            .build()//
                            .execute(new FileCallBack(FileUtil.SDPATH, ImageName) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    image.setImageBitmap(BitmapFactory.decodeFile(response.getAbsolutePath()));
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            image.setImageResource(R.mipmap.no_image_two);
        }
    }
}
