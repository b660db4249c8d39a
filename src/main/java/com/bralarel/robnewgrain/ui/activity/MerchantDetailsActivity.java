/*
 * Shows one merchant's details, whose id arrives in the intent extra "MerchantID". initData
 * requests the details over the network, and the callback stores the result in bean and posts
 * message 1 to mhandler, so view work runs on the main thread. Handling message 1 fills the
 * header, the image carousel, the goods list and the service strip, then requests the photo wall,
 * whose result comes back as message 3 and is drawn by initViewthree. The phone and details clicks
 * do nothing until bean is set. The heart icon toggles the collected state through separate
 * collect and uncollect requests.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.ZhaopianqiangBean;
import com.bralarel.robnewgrain.Model.merchantDetailsBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.FileUtil;
import com.bralarel.robnewgrain.tool.ordinary.ProgressHelper;
import com.bralarel.robnewgrain.tool.ordinary.StringHelper;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.tool.projectHelper.ImageCycleViewTwo;
import com.bralarel.robnewgrain.ui.activity.zhifubao.MerchantDetailsTwoActivity;
import com.bralarel.robnewgrain.ui.adapter.MarchantContentAdapter;
import com.bralarel.robnewgrain.ui.customView.RecycleViewDivider;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class MerchantDetailsActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_right_image)
    ImageView merchantCollect;
    @Bind(R.id.merchant_details_level)
    RatingBar merchantDetailsLevel;
    @Bind(R.id.merchant_details_name)
    TextView merchantDetailsName;
    @Bind(R.id.merchant_details_address)
    TextView merchantDetailsAddress;
    @Bind(R.id.merchant_details_phone)
    ImageView merchantDetailsPhone;
    @Bind(R.id.merchant_details_merchant)
    TextView merchantDetailsMerchant;
    @Bind(R.id.merchant_details_phote)
    TextView merchantDetailsPhote;
    @Bind(R.id.merchant_details_recall)
    TextView merchantDetailsRecall;
    @Bind(R.id.merchant_details_contien)
    LinearLayout merchantContent;
    @Bind(R.id.merchant_horizontal1)
    HorizontalScrollView horizontal1;
    @Bind(R.id.id_gallery1)
    LinearLayout mGallery1;//照片墙
    /**
     * Written by the photo wall callback just before it posts message 3, and read by the handler
     * when it draws the wall.
     */
    ZhaopianqiangBean ZhaoPianbean;
    @Bind(R.id.merchant_horizontal)
    HorizontalScrollView horizontal;
    @Bind(R.id.id_gallery)
    LinearLayout mGallery;//服务列表
    @Bind(R.id.cycleView)
    ImageCycleViewTwo imageCycleView;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    private Context context = this;
    /**
     * Stays null until the details request succeeds. onClickPhone and onClickXiangqing check for
     * that, while the handler's case 1 reads it only after the callback has set it.
     */
    private merchantDetailsBean bean;
    private MarchantContentAdapter adapter;
    ProgressHelper progressHelper;
    /**
     * Replaced in initView by the intent extra, which is null if the caller sent none. It keys the
     * details, photo wall and collect requests and is forwarded to ZhaopianActivity.
     */
    String MerchantId = "";
    /**
     * Set from is_collect when the details load and flipped by each onClickCollect. onClickCollect
     * uses it to choose between the collect and uncollect request.
     */
    private boolean isCollect = false;
    /**
     * Stays null until initMerchantContent inflates the goods list, so the handler's adapter step
     * depends on the carousel setup having run first.
     */
    RecyclerView recyclerView;
    private int[] mImgIds = new int[5];

    @Override
    protected int getContentView() {
        return R.layout.activity_merchant_details;
    }

    @Override
    protected void initView() {
        // initToolbar touches merchantCollect, title and toolbar, so the views must already be
        // bound. The progress wheel shown here stays visible until initViewtwo hides it after the
        // details arrive.
        MerchantId = getIntent().getStringExtra("MerchantID");
        initToolbar(R.string.merchant_details);
        progressWheel.setVisibility(View.VISIBLE);
        progressHelper = new ProgressHelper(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void initData() {
        GetHomepageHelper getHomepageHelper = new GetHomepageHelper();
        // The callbacks only store the result and post a message. The handler does the view
        // updates on the thread that owns the views.
        getHomepageHelper.getMerchantDetailsIfon(this, MerchantId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (merchantDetailsBean) object;
                Message message=new Message();
                message.what=1;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {
                Message message=new Message();
                message.what=2;
                mhandler.sendMessage(message);
            }
        });
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * activity, which is the main thread. Cases 2 and 4 are the failure messages and change
     * nothing on screen.
     */
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // An is_collect of 0 shows the empty heart, and any other value shows the
                    // filled one.
                    if(bean.getData().getIs_collect()==0){
                        isCollect = false;
                        merchantCollect.setImageResource(R.mipmap.heart_collect);
                    }else{
                        isCollect = true;
                        merchantCollect.setImageResource(R.mipmap.heart_collect_ture);
                    }
                    // initDataCircleViewPager ends in initMerchantContent, which creates
                    // recyclerView. That is why the null check below passes on this path, and why
                    // it must come after this call.
                    initView1();
                    initDataCircleViewPager(bean);
                    if(recyclerView!=null){
                        try {
                            // With no goods, or if reading them throws (for example on a null
                            // goods list), the content container is shrunk to 0 by 0 so the empty
                            // list takes no space.
                            if(bean.getData().getGoods().size()>0){
                                adapter=new MarchantContentAdapter(context,bean);
                                recyclerView.setAdapter(adapter);
                            }else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
                                merchantContent.setLayoutParams(params);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
                            merchantContent.setLayoutParams(params);
                        }
                    }
                    // initViewtwo also hides the progress wheel. The photo wall is requested from
                    // here, only after the details have been laid out.
                    initViewtwo(bean);
                    //得到照片墙
                    getZhaoqianqiang();
                    break;
                case 2:

                    break;
                case 3:
                    initViewthree(ZhaoPianbean);
                    break;
                case 4:

                    break;
                default:
                    break;
            }
        }
    };
    public void getZhaoqianqiang(){
        // Requests the photo wall for MerchantId with the arguments "1" and "3". Success stores
        // ZhaoPianbean and posts 3, and failure posts 4.
        GetHomepageHelper.getZhaoPianqiang(this, MerchantId, "1", "3", new NetCallback() {
            @Override
            public void callbackData(Object object) {
                ZhaoPianbean = (ZhaopianqiangBean) object;
                Message message=new Message();
                message.what=3;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {
                Message message=new Message();
                message.what=4;
                mhandler.sendMessage(message);
            }
        });
    }
    /**
     * Shows the heart icon and sets the title TextView from a string resource. It then installs
     * the toolbar as the action bar with the back arrow on and the built-in title off, so only the
     * TextView shows a title.
     */
    public Toolbar initToolbar(int titleString) {
        merchantCollect.setVisibility(View.VISIBLE);
        title.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    public void initDataCircleViewPager(merchantDetailsBean bean) {
        // Copies the image URLs into a fresh list. A null bean, a null list or an empty list gives
        // a one-item list holding "1", so the carousel still shows one slide with the no_image
        // picture.
        if(bean!=null&&bean.getData().getImg()!=null&&bean.getData().getImg().size()>0){
            ArrayList<String> ImageList = new ArrayList<>();
            for(int i=0;i<bean.getData().getImg().size();i++){
                ImageList.add(bean.getData().getImg().get(i));
            }
            initCircleViewPager(ImageList);
        }else{
            // "1" marks a placeholder without image URL
            ArrayList<String> ImageList = new ArrayList<>();
            ImageList.add("1");
            initCircleViewPager(ImageList);
        }
    }

    //初始化轮播
    private void initCircleViewPager(final ArrayList<String> urlList) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        // The carousel height is 284/1163 of the screen height in integer math. A 1920 px tall
        // screen gives 1920*284/1163 = 468 px, and the width fills the parent.
        RelativeLayout.LayoutParams cParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, screenHeigh * 284 / 1163);
        imageCycleView.setLayoutParams(cParams);
        ImageCycleViewTwo.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewTwo.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent();
                intent.setClass(MerchantDetailsActivity.this, ProjectSamplePreview.class);
                intent.putStringArrayListExtra("urls", urlList);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // no_image is set first so the slide shows something while Picasso loads. The "1"
                // placeholder is never passed to Picasso, so it keeps no_image.
                imageView.setImageResource(R.mipmap.no_image);
                if (!imageURL.equals("1")) {
                    Picasso.with(MerchantDetailsActivity.this)
                            .load(imageURL)
                            .fit()
                            .error(R.mipmap.no_image)
                            .into(imageView);
                }
            }
        };
        imageCycleView.setImageResources(urlList, mAdCycleViewListener);
        imageCycleView.startImageCycle();
        // Called here so that recyclerView exists before the handler checks it. Each call inflates
        // another list view and appends it to merchantContent.
        initMerchantContent();
    }
    //初始化商品列表
    private void initMerchantContent() {
        View view = View.inflate(context, R.layout.list_merchant_content, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        merchantContent.addView(view);
    }

    @OnClick(R.id.merchant_details_recall)
    public void onClickZhaopianqiang(){
        // Opens ZhaopianActivity with the same MerchantID this screen was started with.
        startActivity(new Intent(this,ZhaopianActivity.class).putExtra("MerchantID", MerchantId));
    }

    @OnClick(R.id.merchant_details_phone)
    public void onClickPhone() {
        //拨打电话
        if(bean!=null&&bean.getData().getPhone_number()!=null){
            // ACTION_DIAL only opens the dialer with the number filled in, and no call is placed
            // until the user confirms.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getData().getPhone_number()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    //查看商家详情
    @OnClick(R.id.merchant_details_details)
    public void onClickXiangqing(){
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Hands shop_info and the service list to MerchantDetailsTwoActivity in a Bundle. The list
        // is cast to an ArrayList of Parcelable for putParcelableArrayList.
        bundle.putString("shopInfo", bean.getData().getShop_info());
        bundle.putParcelableArrayList("server", (ArrayList<? extends Parcelable>) bean.getData().getService());
        startActivity(new Intent(this, MerchantDetailsTwoActivity.class).putExtras(bundle));
    }

    @OnClick(R.id.toolbar_right_image)
    public void onClickCollect() {
        //收藏
        if (isCollect) {
            progressHelper.showProgresHelper("正在取消收藏中,请稍等...");
            GetHomepageHelper getHomepageHelper = new GetHomepageHelper();
            getHomepageHelper.awayCollect(context, MerchantId, new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    // Both callbacks dismiss the progress dialog, whether the request succeeded or
                    // failed.
                    progressHelper.dismissProgress();
                    BaseNetBean bean = (BaseNetBean) object;
                    try {
                        if (bean.getCode().equals("200")) {
                            // The icon change is posted with runOnUiThread because this code runs
                            // inside the network callback.
                            MerchantDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    merchantCollect.setImageResource(R.mipmap.heart_collect);
                                    Toaster.show(context, "已取消收藏");
                                }
                            });
                        } else {
                            Toaster.show(context, bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void falseCallback() {
                    progressHelper.dismissProgress();
                }
            });
            isCollect = false;
        } else {
            progressHelper.showProgresHelper("正在收藏中,请稍等...");
            GetHomepageHelper getHomepageHelper = new GetHomepageHelper();
            getHomepageHelper.toCollect(context, MerchantId, new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    final BaseNetBean bean = (BaseNetBean) object;
                    progressHelper.dismissProgress();
                    if (bean.getCode().equals("200")) {
                        MerchantDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                merchantCollect.setImageResource(R.mipmap.heart_collect_ture);
                                Toaster.show(context, "收藏成功");
                            }
                        });
                    } else {
                        Toaster.show(context, bean.getMessage());
                    }
                }

                @Override
                public void falseCallback() {
                    progressHelper.dismissProgress();
                }
            });
            isCollect = true;
        }
    }

    private void initView1() {

        merchantDetailsName.setText(bean.getData().getName());
        merchantDetailsAddress.setText(bean.getData().getAddress());
        if (bean.getData().getFraction() != null) {
            // A non-null fraction is converted with Float.valueOf, and a missing one shows the
            // full 5 stars.
            merchantDetailsLevel.setRating(Float.valueOf( bean.getData().getFraction()));
        } else {
            merchantDetailsLevel.setRating(5);
        }
    }
    private void initViewtwo(merchantDetailsBean bean){
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
       // Adds one tile per service to mGallery. Each tile is a quarter of the screen width, so a
       // 1080 px screen gives 270 px tiles and four fit across, and each is at least 100 px wide.
       if(bean!=null&&bean.getData().getService()!=null&&bean.getData().getService().size()>0) {
           for (int i = 0; i < bean.getData().getService().size(); i++) {
               View view = LayoutInflater.from(this).inflate(R.layout.item_fujiawife, null);
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
               view.setLayoutParams(params);
               ImageView img = (ImageView) view.findViewById(R.id.merchant_details_image1);
               Picasso.with(this)
                       .load(bean.getData().getService().get(i).getImage())
                       .fit()
                       .error(R.mipmap.no_image)
                       .into(img);
               TextView txt = (TextView) view.findViewById(R.id.merchant_details_text1);
               view.setMinimumWidth(100);
               txt.setText(bean.getData().getService().get(i).getService());
               mGallery.addView(view);
           }
       }
    // Hides the progress wheel whether or not there were any services, ending the loading state
    // begun in initView.
    progressWheel.setVisibility(View.GONE);
    }
    private void initViewthree(ZhaopianqiangBean bean){
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // Adds one tile per photo wall entry, each a third of the screen width (a 1080 px screen
        // gives 360 px), showing the goods image, the goods name and the winner name. Nothing here
        // checks bean, its data or its result for null.
        for(int i=0;i<bean.getData().getResult().size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.item_zhaopianqiang, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            CircleImageView img = (CircleImageView) view.findViewById(R.id.use_image_cv_one);
            Picasso.with(this)
                    .load((bean.getData().getResult().get(i).getGoodsImage()))
                    .fit()
                    .error(R.mipmap.no_image)
                    .into(img);
            TextView txt = (TextView) view.findViewById(R.id.merchant_details_win_name_one);
            view.setMinimumWidth(100);
            txt.setText(bean.getData().getResult().get(i).getGoodsName());
            TextView txt1 = (TextView) view.findViewById(R.id.merchant_details_win_stage_one);
            txt1.setText(bean.getData().getResult().get(i).getWinnersName());
            mGallery1.addView(view);
        }
    }

    /**
     * Caches images on disk under FileUtil.SDPATH, using the name StringHelper.getImageName
     * derives from the URL. A cached file is decoded straight into the view; otherwise OkHttpUtils
     * downloads it to that path and sets the bitmap in onResponse. A null or empty URL leaves the
     * view untouched, and download errors are ignored.
     */
    public static void showImageTwo(String url, final CircleImageView image) {
        //show image
        if (url == null || url.equals("")) {
            return;
        }
        String ImageName = StringHelper.getImageName(url);
        if (!FileUtil.isFileExist(ImageName)) {
            try {
                OkHttpUtils.get()
                        .url(url)
                        .build()
                        .execute(new FileCallBack(FileUtil.SDPATH, ImageName)
                        {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(File response, int id) {
                                //将图片设置在imgeView中
                                image.setImageBitmap(BitmapFactory.decodeFile(response.getAbsolutePath()));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            image.setImageBitmap(BitmapFactory.decodeFile(FileUtil.SDPATH + ImageName));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the tiles and the goods list that were added at run time from the three
        // containers.
        super.onDestroy();
        mGallery.removeAllViews();
        mGallery1.removeAllViews();
        this.merchantContent.removeAllViews();
    }
}
