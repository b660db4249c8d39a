/*
 * Shows a list of requests in a RecyclerView that can load more pages. Each entry row shows an
 * avatar, a name, a sex and age badge, some text, a sideways strip of prize pictures and agree or
 * refuse actions. Tapping an action posts the choice through GetHomepageHelper and updates the
 * entry when the reply is "200". The constructor adds a scroll listener that calls the
 * OnLoadMoreListener when the last row is near the end, unless setLoading has been called; the
 * caller calls setLoaded once new data is in. A null entry shows as a progress row, an empty list
 * shows one empty-view row, and onRefresh swaps in a new list.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.CengJiangLiseBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.ScreenUtils;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CengjiangListTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int EMPTY_VIEW = 1; //空数据的时候显示的layout
    private final static int VIEW_PROG = 2; //加载更多
    /**
     * The constructor and onRefresh keep the caller's list itself, so the caller's later edits
     * appear after a notify call. A null element stands for the loading row.
     */
    private List<CengJiangLiseBean.DataBean.ResultBean> data = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * While this is true, the scroll listener does not call onLoadMore; only setLoading and
     * setLoaded change it.
     */
    private boolean loading;
    /**
     * This is how many positions from the end count as reached. With 10 items and last visible
     * position 9, 10 <= 9 + 1, so a load starts.
     */
    private int visibleThreshold = 1;
    /**
     * Both values are refreshed on every scroll event and are read only inside onScrolled.
     */
    private int lastVisibleItem, totalItemCount;

    public CengjiangListTwoAdapter(Context context, List<CengJiangLiseBean.DataBean.ResultBean> data, RecyclerView recyclerView) {
        this.mContext = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);
        // The listener is added only for a LinearLayoutManager already set on the RecyclerView;
        // with any other manager, or none, onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // onScrolled fires again and again while the list sits at its end. The loading
                    // flag is the only thing that stops repeat onLoadMore calls, so the caller
                    // should call setLoading before it fetches.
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

    /**
     * Every row is rebound; no per-item change is worked out.
     */
    public void onRefresh(List<CengJiangLiseBean.DataBean.ResultBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * getItemViewType supplies viewType; any value other than EMPTY_VIEW or VIEW_PROG, such as the
     * default 0, builds an entry row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == EMPTY_VIEW) {
            View view = mLayoutInflater.inflate(R.layout.empty_view, parent, false);
            vh = new EmptyViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            View view = mLayoutInflater.inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.list_cengjianglist_two, parent, false);

            vh = new MyViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only entry rows take data; an empty-view row is left as inflated.
        if (holder instanceof MyViewHolder) {

            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Picasso fetches the avatar in the background and shows no_image_two if the load
            // fails.
            Picasso.with(mContext).load(data.get(position).getUser_image())
                    .error(R.mipmap.no_image_two)
                    .into(myViewHolder.useImageCv);
            myViewHolder.cengjiangName.setText(data.get(position).getName());
            // Sex "0" gets the boy icon, the age text and the send_content background; any other
            // value gets the girl icon and girl_background.
            if (data.get(position).getSex().equals("0")) {
                myViewHolder.cengjiangSex.setText(data.get(position).getAge());
                Drawable img_off = mContext.getResources().getDrawable(
                        R.mipmap.boy);
                // setCompoundDrawables draws with the drawable's own bounds, so without this the
                // icon would have zero size.
                img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                        img_off.getMinimumHeight());
                myViewHolder.cengjiangSex.setCompoundDrawables(img_off, null, null, null);
                myViewHolder.cengjiangSex.setBackgroundResource(R.mipmap.send_content);
                // Padding is set after the background, since setting a background can replace the
                // view's padding with the drawable's.
                myViewHolder.cengjiangSex.setPadding(5, 3, 5, 3);
            } else {
                Drawable img_off = mContext.getResources().getDrawable(
                        R.mipmap.lgirl);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                        img_off.getMinimumHeight());
                myViewHolder.cengjiangSex.setCompoundDrawables(img_off, null, null, null);
                myViewHolder.cengjiangSex.setBackgroundResource(R.mipmap.girl_background);
                myViewHolder.cengjiangSex.setPadding(5, 3, 5, 3);
            }
            myViewHolder.cengjiangContent.setText(data.get(position).getCover());
            // Both the picture row and its scroll container are shown or hidden together, so no
            // empty scroll area is left behind.
            if (data.get(position).getPrize_image().size() > 0) {
                myViewHolder.circleGallery.setVisibility(View.VISIBLE);
                myViewHolder.circleHorizontal.setVisibility(View.VISIBLE);
                initViewtwo(data.get(position), myViewHolder.circleGallery);
            } else {
                myViewHolder.circleGallery.setVisibility(View.GONE);
                myViewHolder.circleHorizontal.setVisibility(View.GONE);
            }
            // Agree state: "0" is pending and shows both actions; "1" shows the agreed label; any
            // other value shows the refused label. Every branch sets visibility, text and the
            // label's listener, because a recycled holder keeps the previous row's state.
            if (data.get(position).getAgree().equals("0")) {
                myViewHolder.cengjiangAgree.setText("同意");
                myViewHolder.cengjiangNoAgree.setText("拒绝");
                myViewHolder.cengjiangAgree.setVisibility(View.VISIBLE);
                myViewHolder.cengjiangNoAgree.setVisibility(View.VISIBLE);
                myViewHolder.cengjiangAgree.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                myViewHolder.cengjiangNoAgree.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                myViewHolder.cengjiangAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends "1" for agree. Only a "200" reply marks the request agreed and
                        // rebinds, so the row shows the agreed label.
                        final CengJiangLiseBean.DataBean.ResultBean item = data.get(position);
                        GetHomepageHelper.toTongyiCengjiang(mContext,
                                item.getPrize_id(), "1", new NetCallback() {
                                    @Override
                                    public void callbackData(Object object) {
                                        if (((String) object).equals("200")) {
                                            item.setAgree("1");
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void falseCallback() {

                                    }
                                });
                    }
                });
                // Sends "2" for refuse; on a "200" reply the entry stores "2", and the next bind
                // falls into the refused branch.
                myViewHolder.cengjiangNoAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CengJiangLiseBean.DataBean.ResultBean item = data.get(position);
                        GetHomepageHelper.toTongyiCengjiang(mContext,
                                item.getPrize_id(), "2", new NetCallback() {
                                    @Override
                                    public void callbackData(Object object) {
                                        if (((String) object).equals("200")) {
                                            item.setAgree("2");
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void falseCallback() {

                                    }
                                });
                    }
                });
            } else if (data.get(position).getAgree().equals("1")) {
                myViewHolder.cengjiangAgree.setVisibility(View.GONE);
                myViewHolder.cengjiangNoAgree.setVisibility(View.VISIBLE);
                // The listener from a pending bind is removed so the label can no longer send a
                // request.
                myViewHolder.cengjiangNoAgree.setOnClickListener(null);
                myViewHolder.cengjiangNoAgree.setText("已同意");
                myViewHolder.cengjiangNoAgree.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_one));
            } else {
                myViewHolder.cengjiangAgree.setVisibility(View.GONE);
                myViewHolder.cengjiangNoAgree.setVisibility(View.VISIBLE);
                myViewHolder.cengjiangNoAgree.setOnClickListener(null);
                myViewHolder.cengjiangNoAgree.setText("已拒绝");
                myViewHolder.cengjiangNoAgree.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_one));
            }


        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which getItemViewType turns into the empty view:
        // size 0 gives 1, size 3 gives 3.
        return data.size() > 0 ? data.size() : 1;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated view binder, so
     * each id must be in list_cengjianglist_two.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.use_image_cv)
        CircleImageView useImageCv;
        @Bind(R.id.cengjiang_name)
        TextView cengjiangName;
        @Bind(R.id.cengjiang_sex)
        TextView cengjiangSex;
        @Bind(R.id.lawyer_do_phone)
        LinearLayout lawyerDoPhone;
        @Bind(R.id.cengjiang_content)
        TextView cengjiangContent;
        @Bind(R.id.circle_gallery)
        LinearLayout circleGallery;
        @Bind(R.id.circle_horizontal)
        HorizontalScrollView circleHorizontal;
        @Bind(R.id.cengjiang_agree)
        TextView cengjiangAgree;
        @Bind(R.id.cengjiang_no_agree)
        TextView cengjiangNoAgree;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Marks a page fetch as running so the scroll listener stops calling onLoadMore until
     * setLoaded is called.
     */
    public void setLoading() {
        this.loading = true;
    }

    public void setLoaded() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list only position 0 exists, and it is the empty view. Otherwise a null
        // entry gives the progress row and a real entry gives the default type.
        if (data.size() == 0) {
            return EMPTY_VIEW;
        } else {
            return data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
        }

    }

    /**
     * Fills the strip with one tile per prize picture, each a quarter of the screen width. On a
     * 1080 px screen each tile is 270 px wide, so four fit across and any more scroll sideways.
     */
    private void initViewtwo(final CengJiangLiseBean.DataBean.ResultBean data, LinearLayout mGallery) {
        int width = ScreenUtils.getScreenWidth(mContext);
        // Recycled holders still carry the previous item's pictures
        mGallery.removeAllViews();
        if (data != null && data.getPrize_image().size() > 0) {
            for (int i = 0; i < data.getPrize_image().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_circle_picture, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
                Picasso.with(mContext)
                        .load(data.getPrize_image().get(i))
                        .fit()
                        .error(R.mipmap.no_image)
                        .into(img);
                // The loop index changes on every pass, so the click listener keeps a final copy
                // of this tile's index.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProjectSamplePreview.class);
                        // The preview gets the whole picture list and the tapped index, so it
                        // opens on that picture and can move between the others.
                        intent.putStringArrayListExtra("urls", (ArrayList<String>) data.getPrize_image());
                        intent.putExtra("position", finalI);
                        mContext.startActivity(intent);
                    }
                });
                mGallery.addView(view);
            }
        }
    }
}
