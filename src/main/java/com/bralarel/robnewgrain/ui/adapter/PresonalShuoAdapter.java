/*
 * Shows a RecyclerView list of short posts for a personal page, with a placeholder row when the
 * list is empty, progress rows and paged loading. The caller passes in the shared data list and
 * the RecyclerView. The constructor adds a scroll listener that calls the OnLoadMoreListener near
 * the end of the list, and the caller brackets each page request with setLoading and setLoaded.
 * Any null entry in the list is drawn as a progress row. onBindViewHolder fills each post row from
 * its ResultBean and wires the delete, like, comment, avatar, goods and picture clicks, using
 * CircleFragmentHelper for the network calls that delete or like a post.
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

/**
 * 类描述：说说列表的适配器
 */
public class PresonalShuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored by reference. The adapter reads it on every bind and removes
     * entries from it after a successful delete.
     */
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Header values from the caller. onBindViewHolder writes them first, then each post's own
     * avatar, name and age overwrite them.
     */
    private String Imageurl, niCheng, age;


    /**
     * View type for the single placeholder row shown when data is empty. It differs from VIEW_PROG
     * and from the default type 0 that super.getItemViewType returns for post rows.
     */
    private final static int EMPTY_VIEW = 1;

    /**
     * True while a page request is outstanding. setLoading sets it and setLoaded clears it, which
     * stops the scroll listener from calling onLoadMore again on every scroll event.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    private int lastVisibleItem, totalItemCount;
    /**
     * Number of rows before the end at which a load is requested.
     */
    private int visibleThreshold = 1;

    private final static int VIEW_PROG = 2;



    public PresonalShuoAdapter(Context mContext, ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data, RecyclerView recyclerView, String Imageurl, String niCheng, String age) {
        this.mContext = mContext;
        this.data = data;
        this.Imageurl = Imageurl;
        this.niCheng = niCheng;
        this.age = age;

        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Paging only works if a LinearLayoutManager is already set on recyclerView. With any
        // other layout manager, or none, no scroll listener is added and onLoadMore is never
        // called from here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Worked example: with 10 items and last visible position 9, the test
                            // 10 <= 9 + 1 holds, so a load is requested. At position 8, 10 <= 9
                            // fails. totalItemCount counts placeholder and progress rows too.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // Near the end of the list: request the next page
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
        // Picks the layout from getItemViewType: the placeholder, a progress bar, or a post row
        // for any other type.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false)) :
                viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progressbar_item, parent, false)) :
                        new MyViewHolder(mLayoutInflater.inflate(R.layout.list_presonal_shuo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (!Imageurl.endsWith("")) {
                Picasso.with(mContext).load(Imageurl).fit().error(R.mipmap.no_image_two).into(myViewHolder.useImageCv);
            } else {
                myViewHolder.useImageCv.setImageResource(R.mipmap.no_image_two);
            }
            myViewHolder.circleFriendName.setText(niCheng);
            myViewHolder.circleFriendSex.setText(age);
            // An anonymous value of "0" marks a named post: the poster's own image and username
            // replace the header values set just above. Any other value shows the default head
            // image and a fixed anonymous label.
            if (data.get(position).getAnonymous().equals("0")) {

                Picasso.with(mContext).load(data.get(position).getUser_image()).fit().error(R.mipmap.no_image_two).into(myViewHolder.useImageCv);
                myViewHolder.circleFriendName.setText(data.get(position).getUsername());
            } else {
                myViewHolder.useImageCv.setImageResource(R.mipmap.to_load_head_portrait);
                myViewHolder.circleFriendName.setText("匿名");
            }
            // The post's age overwrites the header age written above.
            myViewHolder.circleFriendSex.setText(data.get(position).getAge());

            myViewHolder.circleFriendCollect.setText(data.get(position).getLike());


            // Compares the post's user id with the logged-in id stored under the Login
            // preferences. Only the user's own posts get a visible delete button, and tapping the
            // avatar on them just shows a toast. On other users' posts, the avatar opens
            // PresentActivity with their id as useId.
            if (data.get(position).getUser_id().equals(SharedPreferManager.get(mContext, "Login", "id", ""))) {

                myViewHolder.circleDel.setVisibility(View.VISIBLE);
                myViewHolder.circleDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion needs confirmation. The second listener is the cancel action
                        // and does nothing.
                        DialogUtils.show(mContext, "是否删除该说说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                                circleFragmentHelper.delShuosShuo(mContext, data.get(position).getId(), new NetCallback() {
                                    @Override
                                    public void callbackData(Object object) {
                                        BaseNetBean bean = (BaseNetBean) object;
                                        // Only code "200" removes the row. position is the value
                                        // captured when this row was bound, and
                                        // notifyDataSetChanged rebinds every row so the remaining
                                        // rows get fresh positions.
                                        if (bean.getCode().equals("200")) {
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
                // GONE is set explicitly because holders are recycled and may still show the
                // button from one of the user's own posts.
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

            // setCompoundDrawables uses the drawable's existing bounds. Each icon is therefore
            // given its minimum size as bounds before it is attached, or it would draw with no
            // size.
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
                // Times from today or yesterday show a day word plus HH:mm, and older ones use
                // Time.stringToDatefour. A ParseException only prints the trace and skips setting
                // the time text in this bind.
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
                // Any exception while reading the picture list, for example a null list, hides the
                // strip the same way an empty list does.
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


            // Sex "0" gets the boy icon and the send_content background, and any other non-null
            // value gets the girl icon and background. A null sex skips this styling step.
            if (data.get(position).getSex() != null) {
                if (data.get(position).getSex().equals("0")) {
                    Drawable img_off = mContext.getResources().getDrawable(R.mipmap.boy);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    myViewHolder.circleFriendSex.setCompoundDrawables(img_off, null, null, null);
                    myViewHolder.circleFriendSex.setBackgroundResource(R.mipmap.send_content);
                    // setPadding takes pixel values.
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

            // Sets the like and comment listeners for this row, using the same position.
            onClick(myViewHolder, position);


            // A Flage value of "1" marks a post tied to a goods item. The card shows the item's
            // image and name, and tapping it opens ExerciseActivity with showFragment "0", the
            // goods id and the stage.
            if (data.get(position).getFlage().equals("1")) {
                myViewHolder.shopAll.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(data.get(position).getGoods().getGoods_image()).fit().error(R.mipmap.no_image).into(myViewHolder.shopImage);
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
            progressViewHolder.progressBar.setIndeterminate(true);
        }


    }

    @Override
    public int getItemCount() {


        // Starts at 1 so an empty list still reports one row, the placeholder that getItemViewType
        // chooses. An exception while reading data, such as null data, also yields 1.
        int i = 1;

        try {
            if (data.size() > 0) {
                i = data.size();
            } else {
                return i;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call before starting a page request so that further scrolling does not request the page
     * again.
     */
    public void setLoading() {
        loading = true;
    }

    /**
     * Call once the page request is done so that the next scroll near the end can load again.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {

        // This must agree with getItemCount: an empty list reports one row at position 0, which
        // becomes the placeholder. A null entry becomes a progress row, so data [a, b, null] gives
        // types 0, 0, VIEW_PROG.
        if (data.size() == 0) {

            return EMPTY_VIEW;
        }

        return data.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }

    /**
     * Holds one post row's views. The generated ViewBinder fills these fields when the constructor
     * calls ButterKnife.bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.shop_image)
        ImageView shopImage;
        @Bind(R.id.shop_name)
        TextView shopName;
        @Bind(R.id.shop_all)
        LinearLayout shopAll;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Sets the like and comment click handlers. position is the bound adapter position, and it
     * indexes data at the moment of the click.
     */
    private void onClick(final MyViewHolder holder, final int position) {


        holder.circleFriendCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                circleFragmentHelper.setZanShuoSHuoInfo(mContext, data.get(position).getId(), new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean bean = (BaseNetBean) object;
                        // Code 200 means the like was recorded: the icon switches to the liked
                        // version and the count shows one more than the stored value, so "7"
                        // becomes "8". Code 201 means the user had already liked the post, and
                        // only a toast is shown.
                        if (bean.getCode().equals("200")) {

                            Drawable img_off = mContext.getResources().getDrawable(R.mipmap.like_click);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());

                            holder.circleFriendCollect.setCompoundDrawables(img_off, null, null, null);

                            // Integer.valueOf throws NumberFormatException if getLike is not a
                            // decimal integer, and nothing here catches it.
                            holder.circleFriendCollect.setText(Integer.valueOf(data.get(position).getLike()) + 1 + "");
                        } else if (bean.getCode().equals("201")) {
                            Toaster.show(mContext, "已赞过");
                        }
                    }

                    @Override
                    public void falseCallback() {

                    }
                });


            }
        });

        holder.circleFriendTalking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the comment list for this post, passing its id as ShuoShuoID. Any failure
                // is only logged.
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
     * Rebuilds the horizontal picture strip for one post.
     */
    private void initViewtwo(final CircleFriendShouShouBean.DataBean.ResultBean data, final LinearLayout mGallery) {
        // Clearing first matters because holders are recycled. Without it, thumbnails from earlier
        // posts would stay in the strip.
        mGallery.removeAllViews();
        final int width = ScreenUtils.getScreenWidth(mContext);

        if (data == null || data.getSay_image().size() <= 0) {
            return;
        } else {
            for (int i = 0; i < data.getSay_image().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_picture, null);
                // Each thumbnail is a quarter of the screen width, for example 270 px on a 1080 px
                // screen, so four fit before the strip scrolls.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setPadding(8, 0, 8, 0);
                Picasso.with(mContext).load(data.getSay_image().get(i)).error(R.mipmap.no_image).into(img);
                // Copied to a final local so the click handler opens the preview at this picture's
                // index with the full URL list. The cast requires getSay_image to return an
                // ArrayList.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProjectSamplePreview.class);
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
