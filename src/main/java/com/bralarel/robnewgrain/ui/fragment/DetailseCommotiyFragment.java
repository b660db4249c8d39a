/*
 * A fragment that shows the details of one commodity. onCreateView reads commodityId from its
 * arguments, binds the views, requests the detail data and attaches the review adapter. Network
 * callbacks store their results in fields and post messages to mhandler, and the handler updates
 * the views: message 1 builds the image carousel and the text fields from bean, message 2 shows
 * the collected reviews, and message 3 only stops the spinners. Reviews are fetched on
 * pull-to-refresh and on each click of the evaluate tab, and the list is cleared first each time.
 * The payment and shop click handlers read bean, so they depend on message 1 having arrived.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.ExerciseTwoInfoBean;
import com.bralarel.robnewgrain.Model.ShangPinPingjiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.ExerciseHelper;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.ordinary.FileUtil;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.StringHelper;
import com.bralarel.robnewgrain.tool.projectHelper.ImageCycleView;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.activity.MerchantDetailsActivity;
import com.bralarel.robnewgrain.ui.activity.PaymentActivity;
import com.bralarel.robnewgrain.ui.adapter.ShangPingXiaofeAdapter;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 * <p>
 * desc:活动详细Fragment
 */
public class DetailseCommotiyFragment extends Fragment {

    /**
     * These fields are filled during ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView, so they are usable only between those two calls.
     */
    @Bind(R.id.prize_details_stage)
    TextView prizeDetailsStage;//阶段
    @Bind(R.id.prize_details_location)
    TextView prizeDetailsLocation;//距离
    @Bind(R.id.prize_details_title)
    TextView prizeDetailsTitle;//标题
    @Bind(R.id.prize_details_all_people)
    TextView prizeDetailsAllPeople;//总需人数
    @Bind(R.id.prizi_detatils_money)
    TextView priziDetatilsMoney;//价格
    @Bind(R.id.main_capacity_percent_sb)
    ProgressBar mainCapacityPercentSb;//进度条
    @Bind(R.id.prize_details_surple_people)
    TextView prizeDetailsSurplePeople;//剩余人数
    @Bind(R.id.prize_details_details)
    TextView prizeDetailsDetails;//支付详情
    @Bind(R.id.lawyer_image)
    ImageView lawyerImage;//商家头像
    @Bind(R.id.prize_details_merchant)
    TextView prizeDetailsMerchant;//商家名称
    @Bind(R.id.prize_details_recommend)
    TextView prizeDetailsRecommend;//推荐标签
    @Bind(R.id.xiaofe_number)
    TextView xiaofeNumber;//消费多少人
    @Bind(R.id.merchant_details_level)
    RatingBar merchantDetailsLevel;//商家等级
    @Bind(R.id.prize_details_enter_into)
    TextView prizeDetailsEnterInto;//进入商家
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.cycleView)
    ImageCycleView imageCycleView;
    @Bind(R.id.prize_details_describe_one)
    TextView describe;//描述
    @Bind(R.id.prize_details_evaluate)
    TextView evaluate;//评价
    @Bind(R.id.shop)
    LinearLayout shop;//店铺
    @Bind(R.id.pingjiang_content)
    LinearLayout PingjiangContent;//评价
    @Bind(R.id.miaohui_content)
    LinearLayout miaoHuiContent;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private String commodityId;
    /**
     * dataPage is never changed in this class, so every review request asks for page 1 with 15
     * items and replaces what was shown before.
     */
    private int dataPage = 1;
    private int dataNumber = 15;
    /**
     * bean stays null until the detail request succeeds, and it is read only after message 1 has
     * been handled.
     */
    private ExerciseTwoInfoBean bean;
    private ShangPinPingjiangBean pingjiangBean;
    /**
     * This is the same list object the adapter is given in initPingjiang. Callers clear it, the
     * latest review reply appends to it, and onDestroy clears it.
     */
    private ArrayList<ShangPinPingjiangBean.DataBean.ResultBean> Pingjiangdata = new ArrayList<ShangPinPingjiangBean.DataBean.ResultBean>();
    private ShangPingXiaofeAdapter pingjiangAdapter;
    private ReceyclerViewHelper receyclerViewHelper;
    /**
     * Counts the review requests; the reply to one that a later request replaced is dropped.
     */
    private int pingjiangLoads = 0;

    public DetailseCommotiyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param commodityId
     * @param commodityLevel
     * @return A new instance of fragment DetailseCommotiyFragment.
     */
    public static DetailseCommotiyFragment newInstance(String commodityId, String commodityLevel) {
        // Both strings go into the arguments Bundle so the system can rebuild the fragment through
        // the empty constructor.
        DetailseCommotiyFragment fragment = new DetailseCommotiyFragment();
        Bundle args = new Bundle();
        args.putString("commodityId", commodityId);
        args.putString("commodityLevel", commodityLevel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Handler is built without a Looper, so it uses the looper of the thread that creates the
     * fragment. Network callbacks post messages here instead of touching views directly.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the views are gone (screen left, tab switched) is dropped.
            if (getActivity() == null || swipeContainer == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    initViewpage();
                    initViewTwo();
                    break;
                // The adapter is given the whole accumulated list, not only the newest page.
                case 2:
                    progressWheel.setVisibility(View.GONE);
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    pingjiangAdapter.onReresh(Pingjiangdata);
                    progressWheel.setVisibility(View.GONE);
                    break;
                // On failure the list is left as the caller cleared it, so the review area shows
                // nothing. Only the refresh indicator and the wheel are stopped.
                case 3:
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    progressWheel.setVisibility(View.GONE);

                    break;
            }
        }
    };

    /**
     * Requires bean and bean.getData() to be non-null, and it is called only from message 1.
     */
    private void initViewTwo() {
        //项目阶段
        prizeDetailsStage.setText(bean.getData().getName());
        // The distance is shown only when the shop has both coordinates. Y is paired with the
        // stored Latitude and X with Longitude. With no saved location yet, Double.valueOf of the
        // empty default throws NumberFormatException and "定位失败" is shown.
        if (bean.getData().getShop() != null && bean.getData().getShop().getX() != null && bean.getData().getShop().getY() != null) {
            //计算距离
            try {
                prizeDetailsLocation.setText(LocationHelper.calculationDistance(Double.valueOf(bean.getData().getShop().getY()),
                        Double.valueOf(bean.getData().getShop().getX()), Double.valueOf(SharedPreferManager.get(getActivity(), "Location", "Latitude", "")),
                        Double.valueOf(SharedPreferManager.get(getActivity(), "Location", "Longitude", ""))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                prizeDetailsLocation.setText("定位失败");
            }
        }
        //项目标题
        prizeDetailsTitle.setText(bean.getData().getTitle());
        //总需人数
        if (bean.getData().getPerson_number().equals("null")) {
            prizeDetailsAllPeople.setText("总需：0");
        } else {
            prizeDetailsAllPeople.setText("总需：" + bean.getData().getPerson_number());
        }
        //剩余人数
        if (bean.getData().getConsumption_quota().equals("null")) {
            prizeDetailsSurplePeople.setText("剩余：0人");
        } else {
            prizeDetailsSurplePeople.setText("剩余：" + bean.getData().getConsumption_quota() + "人");
        }
        //价格显示
        if (bean.getData().getPrice().equals("null")) {
            priziDetatilsMoney.setText("￥：0.0");
        } else {
            priziDetatilsMoney.setText("￥：" + bean.getData().getPrice());
        }

        prizeDetailsRecommend.setVisibility(View.GONE);
        if (bean.getData().getShop() != null) {
            lawyerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            //商家图片
            showImage(bean.getData().getShop().getImage(), lawyerImage);
            //商家名称
            prizeDetailsMerchant.setText(bean.getData().getShop().getName());
            //商家评分
            if (bean.getData().getShop().getFraction() != null) {
                // The fraction is parsed as a whole number, so "4" sets the rating to 4.0.
                merchantDetailsLevel.setRating(Integer.valueOf(bean.getData().getShop().getFraction()));
            } else {
                merchantDetailsLevel.setRating(0);
            }
        } else {
            // Hiding the whole shop block also hides the enter-shop button, which keeps
            // onClickEnterIntwo from running without a shop.
            shop.setVisibility(View.GONE);
        }
        mainCapacityPercentSb.setVisibility(View.GONE);
        //消费多少人
        xiaofeNumber.setText("消费名额：" + bean.getData().getPerson_number() + "人");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read and the views bound before initView runs, because initView and
        // initPingjiang use commodityId, progressWheel, recyclerview and swipeContainer.
        View view = inflater.inflate(R.layout.fragment_detailse_commotity, container, false);
        commodityId = getArguments().getString("commodityId");
        ButterKnife.bind(this, view);
        progressWheel.setVisibility(View.VISIBLE);
        initView();
        // Reviews are not requested here. They load only on a pull-to-refresh or an evaluate
        // click.
        initPingjiang();
        return view;
    }

    private void initView() {
        progressWheel.setVisibility(View.VISIBLE);
        initData();
        // The helper receives the list view and the swipe container. The callback given here is
        // how a refresh clears and reloads the reviews.
        receyclerViewHelper = new ReceyclerViewHelper(getActivity(), recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                // Even with a zero delay, the clear and the reload are posted and run on a later
                // pass of the looper, not inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After this clear the list stays empty until the reply arrives, and the
                        // adapter sees the change only when message 2 is handled.
                        Pingjiangdata.clear();
                        getPingjiangData();
                    }
                }, 0);
            }
        });
    }

    private void initData() {
        ExerciseHelper exerciseHelper = new ExerciseHelper();
        // The detail request is keyed by commodityId. falseCallback posts nothing, so on failure
        // message 1 never comes and bean stays null.
        exerciseHelper.getExerciseInfo(getActivity(), commodityId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (ExerciseTwoInfoBean) object;
                Message message = new Message();
                message.what = 1;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {

            }
        });
    }

    private void initViewpage() {
        ArrayList<String> imageDescList = new ArrayList<String>();
        ArrayList<String> urlList = new ArrayList<String>();
        // Each image URL is paired with an empty description, so the two lists have the same
        // length.
        if (bean != null && bean.getData().getGoods_img() != null && bean.getData().getGoods_img().size() > 0) {
            for (int i = 0; i < bean.getData().getGoods_img().size(); i++) {
                try {
                    imageDescList.add("");
                    urlList.add(bean.getData().getGoods_img().get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            initCircleViewPager(imageDescList, urlList);
        } else {
            // With no images, "1" is used as a placeholder URL. displayImage recognises it and
            // keeps the no_image drawable, while imageDescList stays empty.
            urlList.add("1");
            initCircleViewPager(imageDescList, urlList);
        }
        progressWheel.setVisibility(View.GONE);
    }

    private void initCircleViewPager(ArrayList<String> imageDescList, final ArrayList<String> urlList) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeigh = dm.heightPixels;
        // The height is a fixed fraction of the screen height. Multiplying before dividing keeps
        // it from truncating to zero: for example, 1920 * 284 / 1163 gives 468 px, while 284 /
        // 1163 alone would give 0.
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeigh * 284 / 1163);
        imageCycleView.setLayoutParams(cParams);
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProjectSamplePreview.class);
                // The preview receives the whole URL list and the clicked index. In the
                // placeholder case the list holds only "1".
                intent.putStringArrayListExtra("urls", urlList);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // The fallback image is set first, so the view shows no_image until Picasso
                // finishes and keeps it for the placeholder.
                imageView.setImageResource(R.mipmap.no_image);
                if (!imageURL.equals("1")) {
                    Picasso.with(getActivity()).load(imageURL).fit().error(R.mipmap.no_image).into(imageView);
                }
            }

        };
        imageCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        imageCycleView.startImageCycle();
    }

    @OnClick(R.id.prize_details_details)
    public void onClickDetails() {
        // This reads bean, so it works only after message 1 has filled bean. A detail without a shop
        // sends no image.
        Bundle bundle = new Bundle();
        bundle.putString("bugTpye", "0");//支付详情
        bundle.putString("name", bean.getData().getName());
        bundle.putString("title", bean.getData().getTitle());
        bundle.putString("price", bean.getData().getPrice());
        bundle.putString("imageUrl", bean.getData().getShop() == null ? null : bean.getData().getShop().getImage());
        bundle.putString("id", commodityId);
        startActivity(new Intent(getActivity(), PaymentActivity.class).putExtras(bundle));
    }

    @OnClick(R.id.prize_details_enter_into)
    public void onClickEnterIntwo() {
        // This needs bean and a shop: the button sits in the shop block, hidden when there is none.
        Bundle bundle = new Bundle();
        //传商家ID
        bundle.putString("MerchantID", bean.getData().getShop().getId());
        startActivity(new Intent(getActivity(), MerchantDetailsActivity.class).putExtras(bundle));
        // The hosting activity is finished after the shop screen starts, so pressing back does not
        // return to this detail.
        getActivity().finish();
    }

    //秒会详情
    @OnClick(R.id.prize_details_describe_one)
    public void onClickDescribe() {
        // The two panels share the same space: the describe tab shows the miaoHui content and
        // hides the reviews.
        PingjiangContent.setVisibility(View.GONE);
        miaoHuiContent.setVisibility(View.VISIBLE);
    }

    //评价
    @OnClick(R.id.prize_details_evaluate)
    public void onClickEvaluate() {
        // Each click starts over from an empty list and fetches page 1 again, even if the reviews
        // are already showing.
        Pingjiangdata.clear();
        getPingjiangData();
        PingjiangContent.setVisibility(View.VISIBLE);
        miaoHuiContent.setVisibility(View.GONE);
    }

    //评价
    private void initPingjiang() {
        // The adapter gets the same list object and list view, so onReresh in message 2 works with
        // the data collected here.
        pingjiangAdapter = new ShangPingXiaofeAdapter(getActivity(), Pingjiangdata, recyclerview);
        recyclerview.setAdapter(pingjiangAdapter);
    }

    private boolean getPingjiangData() {
        // Results are appended to the list the adapter holds, by the latest request only. The
        // method always returns true, whatever the request outcome.
        final int load = ++pingjiangLoads;
        GetHomepageHelper.getGoodsEvaluationList(getActivity(),commodityId,String.valueOf(dataPage),String.valueOf(dataNumber),new NetCallback() {
            @Override
            public void callbackData(Object object) {
                if (load != pingjiangLoads) {
                    return;
                }
                pingjiangBean=(ShangPinPingjiangBean)object;
                // The reply is appended to the list the caller has just cleared.
                Pingjiangdata.addAll(pingjiangBean.getData().getResult());
                Message message = new Message();
                message.what = 2;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {
                if (load != pingjiangLoads) {
                    return;
                }
                Message message = new Message();
                message.what = 3;
                mhandler.sendMessage(message);
            }
        });
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, and mhandler checks swipeContainer against that
        // to drop late replies.
        ButterKnife.unbind(this);
    }

    //显示下载图片
    public static void showImage(String url, final ImageView image) {
        // A null or empty URL returns at once and leaves the image unchanged.
        if (url == null || url.equals("")) {
            return;
        }
        // The cache file name is derived from the URL. If the file is found, it is decoded from
        // FileUtil.SDPATH; otherwise it is downloaded to that folder and shown in onResponse.
        String ImageName = StringHelper.getImageName(url);
        if (!FileUtil.isFileExist(ImageName)) {//判断图片文件是否已存在
            try {//下载图片，在onResponse方法中显示
                OkHttpUtils
                        .get()
                        .url(url)
                        .build()
                        .execute(new FileCallBack(FileUtil.SDPATH, ImageName)
                        {
                            // A download error leaves the image as it was.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            //存储成功后会调用这个方法，并拿到返回的response的file
                            @Override
                            public void onResponse(File response, int id) {
                                // The target view is captured as final, so the bitmap is set on
                                // whatever view was passed in, whenever the download completes.
                                image.setImageBitmap(BitmapFactory
                                        .decodeFile(response.getAbsolutePath()));
                                image.setScaleType(ImageView.ScaleType.CENTER);
                                image.setAdjustViewBounds(true);
                                image.setScaleType(ImageView.ScaleType.CENTER);
                                image.setAdjustViewBounds(true);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {//存在
            // A cached file is decoded and shown immediately, with the same scaling as a fresh
            // download.
            image.setImageBitmap(BitmapFactory.decodeFile(FileUtil.SDPATH
                    + ImageName));
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setAdjustViewBounds(true);
        }
    }


    @Override
    public void onDestroy() {
        // The review data and its reply are released only when the fragment itself is destroyed,
        // not when its view is destroyed.
        super.onDestroy();
        pingjiangBean=null;
        Pingjiangdata.clear();
    }
}
