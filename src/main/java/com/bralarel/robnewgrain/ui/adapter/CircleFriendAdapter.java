/*
 * Feeds a RecyclerView of circle posts: each non-null entry in the list becomes a post row, a null
 * entry becomes a spinning progress row, and an empty list shows one empty-state row. The
 * constructor adds a scroll listener that calls the OnLoadMoreListener once the last visible row
 * reaches the end, unless setLoading has raised the loading flag; setLoaded lowers it again.
 * onBindViewHolder fills a row from its bean and attaches handlers that delete or report the post,
 * like it, or open comments, the poster's profile, a linked product or an image preview. Delete
 * and like go through CircleFragmentHelper and change the list or the row only when the server
 * answers code "200".
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.bralarel.robnewgrain.tool.ordinary.DisPlayUtils;
import com.bralarel.robnewgrain.tool.ordinary.ScreenUtils;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.CommentListingActivity;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.PresentActivity;
import com.bralarel.robnewgrain.ui.adapter.holder.EmptyViewHolder;
import com.bralarel.robnewgrain.ui.adapter.holder.ProgressViewHolder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Row type 0 (the base class default) is a post, 1 is the empty placeholder and 2 is the progress
 * row; getItemViewType decides which applies.
 */
public class CircleFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Same list object the constructor received; a null entry renders as a progress row, and
     * deletions remove items from it directly.
     */
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data;
    private LayoutInflater mLayoutInflater;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set only by setLoading and cleared only by setLoaded; while true, the scroll listener never
     * calls onLoadMore.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    /**
     * Number of rows before the end at which loading starts; with 1, showing the last row triggers
     * it.
     */
    private int visibleThreshold = 1;
    private static final int VIEW_PROG = 2;

    private static final int EMPTY_VIEW = 1;

    public CircleFriendAdapter(Context context, ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> list, RecyclerView recyclerView) {
        mContext = context;
        data = list;
        mLayoutInflater = LayoutInflater.from(context);
        // Load-more detection needs findLastVisibleItemPosition, so with any other layout manager
        // no listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 10 items and last visible index 9, 10 <= 9 + 1 holds and
                    // onLoadMore fires; at index 8, 10 <= 9 is false and nothing happens.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the view types from getItemViewType to their layouts; any type other than 1 or 2
        // gets a post row.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false))
                : viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false))
                : new MyViewHolder(mLayoutInflater.inflate(R.layout.list_circle_friend, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress and empty holders need no bean; only post rows read data at position.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Anonymous "0" shows the poster's avatar and name; any other value shows the default
            // head image and the label for anonymous instead.
            if (data.get(position).getAnonymous().equals("0")) {
                Picasso.with(mContext).load(data.get(position).getUser_image()).fit().error(R.mipmap.no_image_two)
                        .into(myViewHolder.useImageCv);
                myViewHolder.circleFriendName.setText(data.get(position).getUsername());
            } else {
                myViewHolder.useImageCv.setImageResource(R.mipmap.to_load_head_portrait);
                myViewHolder.circleFriendName.setText("匿名");
            }
            myViewHolder.circleFriendSex.setText(data.get(position).getAge());
            myViewHolder.circleFriendCollect.setText(data.get(position).getLike());

            // Compares the poster's id with the logged-in id stored under "Login"/"id", which is
            // an empty string if none is stored. A match makes the corner icon a delete action and
            // the avatar shows a toast. Otherwise the icon becomes a report action and the avatar
            // opens the poster's profile.
            if (data.get(position).getUser_id().equals(SharedPreferManager.get(mContext, "Login", "id", ""))) {
                myViewHolder.circleDel.setVisibility(View.VISIBLE);
                myViewHolder.circleDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.show(mContext, "是否删除该说说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                                // Deletion happens on the server first; the list changes only when
                                // the reply code is "200", and falseCallback leaves the row as it
                                // is.
                                circleFragmentHelper.delShuosShuo(mContext, data.get(position).getId(), new NetCallback() {
                                    @Override
                                    public void callbackData(Object object) {
                                        BaseNetBean bean = (BaseNetBean) object;
                                        if (bean.getCode().equals("200")) {
                                            // position is the index captured when this row was
                                            // bound. Removing it shifts later items up, and
                                            // notifyDataSetChanged rebinds every row, so each
                                            // row's listeners capture its new index.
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
                            public void onClick(DialogInterface dialog, int which) {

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
                myViewHolder.circleDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming a report only checks connectivity with EaseCommonUtils and
                        // shows a failure or success toast to match.
                        DialogUtils.show(mContext, "是否举报该说说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!EaseCommonUtils.isNetWorkConnected(mContext)) {
                                    Toaster.show(mContext, "举报失败，请检测网络");
                                } else {
                                    Toaster.show(mContext, "举报成功！");
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
                myViewHolder.useImageCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("useId", data.get(position).getUser_id());
                        // For anonymous posts the tap does nothing; otherwise PresentActivity
                        // receives the poster id under "useId".
                        if (data.get(position).getAnonymous().equals("0")) {
                            mContext.startActivity(new Intent(mContext, PresentActivity.class).putExtras(bundle));
                        }

                    }
                });
            }
            // is_liked 1 shows the filled like icon, and any other value shows the plain one.
            // setBounds with the drawable's minimum size is needed because setCompoundDrawables
            // draws nothing without bounds.
            if (data.get(position).getIs_liked() == 1) {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.like_click);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.circleFriendCollect.setCompoundDrawables(img_off, null, null, null);
            } else {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.like);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                myViewHolder.circleFriendCollect.setCompoundDrawables(img_off, null, null, null);
            }
            try {
                // The stored time is converted to a date string for the day checks. Today gives
                // e.g. "今天 14:05", yesterday "昨天 14:05", and anything older uses the
                // Time.stringToDatefour format. A ParseException leaves the text from the previous
                // bind.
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
            try {
                // A post with no images hides the strip. Any exception while reading or building
                // it, such as from a null image list, also hides it, so the bind does not fail.
                if (data.get(position).getSay_image().size() == 0) {
                    myViewHolder.circleHorizontal.setVisibility(View.GONE);
                } else {
                    myViewHolder.circleHorizontal.setVisibility(View.VISIBLE);
                    initViewtwo(data.get(position), myViewHolder.circleGallery);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                myViewHolder.circleHorizontal.setVisibility(View.GONE);
            }

            // A null sex leaves the badge's icon and background as they were. "0" gets the boy
            // icon and background, and any other value gets the girl ones, both with 5 by 3 pixel
            // padding.
            if (data.get(position).getSex() != null) {
                if (data.get(position).getSex().equals("0")) {
                    Drawable img_off = mContext.getResources().getDrawable(R.mipmap.boy);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    myViewHolder.circleFriendSex.setCompoundDrawables(img_off, null, null, null);
                    myViewHolder.circleFriendSex.setBackgroundResource(R.mipmap.send_content);
                    myViewHolder.circleFriendSex.setPadding(5, 3, 5, 3);
                } else {
                    Drawable img_off = mContext.getResources().getDrawable(R.mipmap.lgirl);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    myViewHolder.circleFriendSex.setCompoundDrawables(img_off, null, null, null);
                    myViewHolder.circleFriendSex.setBackgroundResource(R.mipmap.girl_background);
                    myViewHolder.circleFriendSex.setPadding(5, 3, 5, 3);
                }
            }
            Drawable img_off = mContext.getResources().getDrawable(R.mipmap.comment);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            myViewHolder.circleFriendTalking.setCompoundDrawables(img_off, null, null, null);
            myViewHolder.circleFriendTalking.setText(data.get(position).getComment());
            // The like and comment listeners are attached for every post row, whoever posted it.
            onClick(myViewHolder, position);
            // flage "1" marks a post linked to a product. The card shows the goods image cropped
            // to 70 by 70 dp and its name. Tapping it opens ExerciseActivity with "showFragment"
            // "0", the goods id and the stage.
            if (data.get(position).getFlage().equals("1")) {
                myViewHolder.shopAll.setVisibility(View.VISIBLE);
                // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which is
                // enough for this small opaque thumbnail.
                Picasso.with(mContext).load(data.get(position).getGoods().getGoods_image())
                        .error(R.mipmap.no_image)
                        .resize(DisPlayUtils.dip2px(mContext, 70), DisPlayUtils.dip2px(mContext, 70))
                        .centerCrop().config(Bitmap.Config.RGB_565)
                        .into(myViewHolder.shopImage);
                myViewHolder.shopName.setText(data.get(position).getGoods().getGoods_name());
                myViewHolder.shopAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the empty placeholder row can show; if reading
        // the size throws, 1 is returned as well.
        int count = 1;
        try {
            if (data.size() > 0) {
                count = data.size();
            }

        } catch (Exception x) {
            x.printStackTrace();
        }
        return count;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this when a load-more request starts and setLoaded when it ends; in between, scrolling
     * to the end triggers nothing.
     */
    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives type 1 for its single row, a null entry gives 2 and any other entry
        // gives 0; for example, [post, post, null] yields 0, 0, 2.
        return data.size() == 0 ? EMPTY_VIEW : data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }

    /**
     * Holds the views of one post row. Its fields are package-private so the ViewBinder can assign
     * them when the constructor calls ButterKnife.bind.
     */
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

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is read; every field stays null until it does.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 点击事件
     */
    private void onClick(final MyViewHolder holder, final int position) {
        // A like is sent to the server. On "200", only this row's views change: the icon becomes
        // the filled one and the text shows the bean's count plus one, so "4" becomes "5". The
        // bean keeps its like and is_liked values.
        holder.circleFriendCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                circleFragmentHelper.setZanShuoSHuoInfo(mContext, data.get(position).getId(), new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean baseNetBean = (BaseNetBean) object;
                        if (baseNetBean.getCode().equals("200")) {
                            Drawable img_off = mContext.getResources().getDrawable(R.mipmap.like_click);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            holder.circleFriendCollect.setCompoundDrawables(img_off, null, null, null);
                            // getLike must hold a decimal integer string, or Integer.valueOf
                            // throws NumberFormatException.
                            int likeCount = Integer.valueOf(data.get(position).getLike());
                            holder.circleFriendCollect.setText(likeCount + 1 + "");
                        } else if (baseNetBean.getCode().equals("201")) {
                            Toaster.show(mContext, "已赞过");
                        }
                    }

                    @Override
                    public void falseCallback() {

                    }
                });

            }
        });
        // Opens the comment list for the post with its id under "ShuoShuoID"; any exception is
        // printed and the tap does nothing.
        holder.circleFriendTalking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("ShuoShuoID", data.get(position).getId());
                    mContext.startActivity(new Intent(mContext, CommentListingActivity.class).putExtras(bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 把说说的图片加入横向图片栏
     */
    private void initViewtwo(final CircleFriendShouShouBean.DataBean.ResultBean data, LinearLayout mGallery) {

        // Cleared on every bind because a recycled row still holds the previous post's image
        // tiles.
        mGallery.removeAllViews();
        //屏幕宽度
        int width = ScreenUtils.getScreenWidth(mContext);
        // A null bean or an empty image list adds nothing and leaves the gallery empty.
        if (data != null && data.getSay_image().size() > 0) {
            //添加Linearlayout欲加载图片
            for (int i = 0; i < data.getSay_image().size(); i++) {
                final int finalI = i;
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_circle_picture, null);
                // Each tile is a quarter of the screen wide, e.g. 270 px on a 1080 px screen, so
                // four tiles span the screen before the strip scrolls.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setPadding(8, 0, 8, 0);
                // The bitmap is cropped to 70 by 70 dp, then stretched by FIT_XY to fill the tile
                // inside its 8 px side padding.
                Picasso.with(mContext).load(data.getSay_image().get(i)).error(R.mipmap.no_image)
                        .resize(DisPlayUtils.dip2px(mContext, 70), DisPlayUtils.dip2px(mContext, 70))
                        .centerCrop().config(Bitmap.Config.RGB_565)
                        .into(img);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProjectSamplePreview.class);
                        // The preview receives every image URL and the tapped index finalI. The
                        // cast requires getSay_image to return an ArrayList.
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
