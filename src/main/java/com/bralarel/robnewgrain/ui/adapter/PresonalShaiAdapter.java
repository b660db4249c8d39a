/*
 * A RecyclerView adapter that lists one user's posts. Every post row shows the same avatar and
 * nickname, passed in through the constructor, plus that post's likes, time, text, image strip,
 * comment count and an optional goods block. getItemViewType picks the row kind: an empty list
 * gives an empty-view row, a null entry gives a progress row, and anything else gives a post row.
 * A scroll listener attached in the constructor asks the OnLoadMoreListener for more data near the
 * end of the list. The caller brackets each fetch with setLoading and setLoaded to stop repeated
 * requests. Deleting and liking a post go through CircleFragmentHelper with NetCallback results,
 * and a delete removes the row only on code "200".
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.CircleFriendShouShouBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.tool.ordinary.ScreenUtils;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.CommentListingActivity;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.PresentActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class PresonalShaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * RecyclerView.Adapter's default getItemViewType returns 0, so a post row is type 0, the empty
     * view is type 1 and the progress row is type 2.
     */
    private static final int VIEW_PROG = 2;
    private static final int EMPTY_VIEW = 1;
    private final LayoutInflater mLayoutInflater;
    /**
     * The caller's list is stored by reference. Items it appends or nulls out, and items removed
     * here after a delete, are shared between the adapter and the caller.
     */
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data;
    private Context mContext;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * This is the only gate on load-more, and the adapter never sets it itself. If setLoading is
     * not called when a fetch starts, every scroll event near the end fires onLoadMore again.
     */
    private boolean loading;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * With 10 items the check is 10 <= lastVisible + 1. That holds only once index 9, the last
     * item, is visible; at index 8 it gives 10 <= 9, which is false.
     */
    private int visibleThreshold = 1;
    /**
     * These three values describe the profile owner and are the same for every post row.
     */
    private String Imageurl;
    private String niCheng;
    private String age;

    public PresonalShaiAdapter(Context context, ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data,
                               RecyclerView recyclerView, String Imageurl, String niCheng, String age) {
        this.mContext = context;
        this.data = data;
        this.Imageurl = Imageurl;
        this.niCheng = niCheng;
        this.age = age;
        mLayoutInflater = LayoutInflater.from(mContext);

        // Load-more is wired only for a LinearLayoutManager; with any other layout manager the
        // listener is never added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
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

        // The layout is picked from the type that getItemViewType returned: empty_view,
        // progressbar_item or list_circle_friend.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) : new
                        MyViewHolder(mLayoutInflater.inflate(R.layout.list_circle_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Picasso.with(mContext).load(Imageurl).fit().error(R.mipmap.no_image_two).into(myViewHolder.useImageCv);
            myViewHolder.circleFriendName.setText(niCheng);
            myViewHolder.circleFriendSex.setText(age);
            myViewHolder.circleFriendSex.setText(data.get(position).getAge());
            myViewHolder.circleFriendCollect.setText(data.get(position).getLike());

            // Compares the post's author with the logged-in id saved under "Login"/"id", which
            // defaults to "". Own posts get the delete button and an avatar tap that only shows a
            // toast. Other users' posts hide delete, and an avatar tap opens PresentActivity with
            // "useId".
            if (data.get(position).getUser_id().equals(SharedPreferManager.get(mContext, "Login", "id", ""))) {
                myViewHolder.circleDel.setVisibility(View.VISIBLE);
                myViewHolder.circleDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.show(mContext, "是否删除该说说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                                // position is the value captured when the row was bound. After a
                                // successful remove, notifyDataSetChanged rebinds every visible
                                // row, so the listeners they capture use positions in the
                                // shortened list.
                                circleFragmentHelper.delShuosShuo(mContext, data.get(position).getId(), new NetCallback() {
                                    @Override
                                    public void callbackData(Object object) {
                                        BaseNetBean baseNetBean = (BaseNetBean) object;
                                        if (baseNetBean.getCode().equals("200")) {
                                            data.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void falseCallback() {

                                    }
                                });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                    }
                });
                myViewHolder.useImageCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toaster.show(mContext, "点击的自己");
                    }
                });
            } else {
                myViewHolder.circleDel.setVisibility(View.GONE);
                myViewHolder.useImageCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("useId", data.get(position).getUser_id());
                        mContext.startActivity(new Intent(mContext, PresentActivity.class).putExtras(bundle));
                    }
                });
            }
            // Picks the filled or outline like icon from is_liked == 1. setBounds is required
            // because setCompoundDrawables draws each drawable at the bounds it already has.
            if (data.get(position).getIs_liked() == 1) {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.like_click);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.circleFriendCollect.setCompoundDrawables(img_off, null, null, null); //设置左图标
            } else {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.like);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.circleFriendCollect.setCompoundDrawables(img_off, null, null, null); //设置左图标
            }
            // Formats the post time: a timestamp from today shows "今天 " plus HH:mm, one from
            // yesterday shows "昨天 " plus HH:mm, and anything older uses stringToDatefour. On a
            // ParseException the text view keeps whatever text it had before.
            try {
                if (Time.IsToday(Time.timeStamp2Date(data.get(position).getTime(), null))) {
                    myViewHolder.circleFriendTime.setText("今天 " + Time.timeStamp2Date(data.get(position).getTime(), "HH:mm"));
                } else if (Time.IsYesterday(Time.timeStamp2Date(data.get(position).getTime(), null))) {
                    myViewHolder.circleFriendTime.setText("昨天 " + Time.timeStamp2Date(data.get(position).getTime(), "HH:mm"));
                } else {
                    myViewHolder.circleFriendTime.setText(Time.stringToDatefour(data.get(position).getTime()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            myViewHolder.circleFriendTitle.setText(data.get(position).getShuoshuo());
            // The horizontal image strip is hidden when the post has no images. Any exception
            // while checking or filling it also hides the strip, so a bad image list collapses the
            // strip instead of failing the bind.
            try {
                if (data.get(position).getSay_image().size() == 0) {
                    myViewHolder.circleHorizontal.setVisibility(View.GONE);
                } else {
                    myViewHolder.circleHorizontal.setVisibility(View.VISIBLE);
                    initViewtwo(data.get(position), myViewHolder.circleGallery);
                }
            } catch (Exception e) {
                e.printStackTrace();
                myViewHolder.circleHorizontal.setVisibility(View.GONE);
            }
            // A sex of "0" gets the boy icon and the send_content background; any other non-null
            // value gets the girl icon and background. A null sex skips this styling, so a
            // recycled holder keeps its previous look.
            if (data.get(position).getSex() != null) {
                if (data.get(position).getSex().equals("0")) {
                    Drawable img_off = mContext.getResources().getDrawable(R.mipmap.boy);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    myViewHolder.circleFriendSex.setCompoundDrawables(img_off, null, null, null); //设置左图标
                    myViewHolder.circleFriendSex.setBackgroundResource(R.mipmap.send_content);
                    myViewHolder.circleFriendSex.setPadding(5, 3, 5, 3);
                } else {
                    Drawable img_off = mContext.getResources().getDrawable(R.mipmap.lgirl);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    myViewHolder.circleFriendSex.setCompoundDrawables(img_off, null, null, null); //设置左图标
                    myViewHolder.circleFriendSex.setBackgroundResource(R.mipmap.girl_background);
                    myViewHolder.circleFriendSex.setPadding(5, 3, 5, 3);
                }
            }
            Drawable img_off = mContext.getResources().getDrawable(R.mipmap.comment);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            myViewHolder.circleFriendTalking.setCompoundDrawables(img_off, null, null, null); //设置左图标
            myViewHolder.circleFriendTalking.setText(data.get(position).getComment());
            // Attaches the like and comment click handlers for this row, using the same captured
            // position.
            onClick(myViewHolder, position);
            // Only a flage of "1" shows the goods block. Tapping it opens ExerciseActivity with
            // showFragment "0", the post's goods_id as commodityId and its stage as stageid.
            if (data.get(position).getFlage().equals("1")) {
                myViewHolder.shopAll.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(data.get(position).getGoods().getGoods_image()).fit().error(R.mipmap.no_image).into(myViewHolder
                        .shopImage);
                myViewHolder.shopName.setText(data.get(position).getGoods().getGoods_name());
                myViewHolder.shopAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("showFragment", "0");
                        bundle.putString("commodityId", data.get(position).getGoods_id());
                        bundle.putString("stageid", data.get(position).getStage());
                        mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtras(bundle));
                    }
                });
            } else {
                myViewHolder.shopAll.setVisibility(View.GONE);
            }
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // Makes the progress bar spin without a fixed value while more items are being
            // fetched.
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row for the empty view
        int count = 1;
        // If data is null, the exception is caught here and the count stays 1. A list of 3 posts
        // returns 3.
        try {
            if (data.size() > 0) {
                count = data.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call before starting a fetch so that further scrolling near the end does not trigger
     * onLoadMore again.
     */
    public void setLoading() {
        loading = true;
    }

    /**
     * Call when a fetch finishes so that reaching the end of the list can trigger the next
     * onLoadMore.
     */
    public void setLoaded() {
        loading = false;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.use_image_cv)
        CircleImageView useImageCv;
        @Bind(R.id.circle_friend_name)
        TextView circleFriendName;
        @Bind(R.id.circle_friend_sex)
        TextView circleFriendSex;
        @Bind(R.id.circle_friend_time)
        TextView circleFriendTime;
        @Bind(R.id.circle_friend_title)
        TextView circleFriendTitle;
        @Bind(R.id.circle_gallery)
        LinearLayout circleGallery;
        @Bind(R.id.circle_horizontal)
        HorizontalScrollView circleHorizontal;
        @Bind(R.id.lawyer_do_phone)
        LinearLayout lawyerDoPhone;
        @Bind(R.id.circle_friend_collect)
        TextView circleFriendCollect;
        @Bind(R.id.circle_friend_talking)
        TextView circleFriendTalking;
        @Bind(R.id.circle_del)
        ImageView circleDel;
        @Bind(R.id.shop_all)
        LinearLayout shopAll;
        @Bind(R.id.shop_image)
        ImageView shopImage;
        @Bind(R.id.shop_name)
        TextView shopName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no posts, every position (the single row from getItemCount) becomes the empty view.
        if (data.size() == 0) {
            return EMPTY_VIEW;
        } else {
            // A null entry marks the loading-more row
            return data.get(position) == null ? VIEW_PROG : super.getItemViewType(position);
        }
    }

    /**
     * Wires the like and comment taps for one bound row. On a like result of "200" it switches to
     * the filled icon and shows the bound like count plus one; for example, "4" becomes "5". The
     * post in data is not updated, so a later rebind shows the stored count and the icon that
     * is_liked selects. A result of "201" only shows the already-liked toast.
     */
    private void onClick(final MyViewHolder holder, final int position) {
        holder.circleFriendCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                circleFragmentHelper.setZanShuoSHuoInfo(mContext, data.get(position).getId(), new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean netBean = (BaseNetBean) object;
                        if (netBean.getCode().equals("200")) {
                            Drawable img_off = mContext.getResources().getDrawable(R.mipmap.like_click);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            holder.circleFriendCollect.setCompoundDrawables(img_off, null, null, null); //设置左图标
                            holder.circleFriendCollect.setText(Integer.valueOf(data.get(position).getLike()) + 1 + "");
                        } else if (netBean.getCode().equals("201")) {
                            Toaster.show(mContext, "已赞过");
                        }
                    }

                    @Override
                    public void falseCallback() {

                    }
                });
            }
        });
        // Opens CommentListingActivity with the post id under "ShuoShuoID". Any exception while
        // building or starting the intent is only printed.
        holder.circleFriendTalking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundler = new Bundle();
                    bundler.putString("ShuoShuoID", data.get(position).getId());
                    mContext.startActivity(new Intent(mContext, CommentListingActivity.class).putExtras(bundler));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the strip with one thumbnail per post image. The data parameter here is the single
     * post and hides the list field of the same name. The gallery is cleared first because holders
     * are recycled, and without that a reused row would keep the previous post's images.
     */
    private void initViewtwo(CircleFriendShouShouBean.DataBean.ResultBean data, LinearLayout mGallery) {
        mGallery.removeAllViews();
        int width = ScreenUtils.getScreenWidth(mContext);
        if (data != null && data.getSay_image().size() > 0) {
            for (int i = 0; i < data.getSay_image().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_picture, null);
                // Each thumbnail is a quarter of the screen width, so on a 1080-pixel-wide screen
                // each one is 270 pixels and four fit before the strip scrolls.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout
                        .LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setPadding(8, 0, 8, 0);
                Picasso.with(mContext).load(data.getSay_image().get(i)).fit().error(R.mipmap.no_image).into(img);
                // A final copy of the loop index lets each click listener remember which image it
                // shows.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProjectSamplePreview.class);
                        // The preview gets the whole URL list plus the tapped index. The cast
                        // requires getSay_image to return an actual ArrayList at runtime;
                        // otherwise it throws ClassCastException.
                        intent.putStringArrayListExtra("urls", (ArrayList<String>) data.getSay_image());
                        intent.putExtra("position", finalI);
                        mContext.startActivity(intent);
                    }
                });

                mGallery.addView(view);
            }
        }
    }
}
