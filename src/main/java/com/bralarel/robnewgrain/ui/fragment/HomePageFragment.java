/*
 * Builds the home screen: a banner carousel filled from the reply's banner list, a RecyclerView
 * whose HomePageAdapter shows one of two lists chosen by two tab labels, and three buttons that
 * open other activities. onCreateView shows the progress wheel and calls initData, whose network
 * callback stores the reply in bean and posts a message to mhandler. The handler builds the
 * banner, hides the wheel and, on success, sets a fresh adapter. Swipe refresh repeats initData,
 * and tab clicks rebuild the adapter from the same bean. The static showImage fills an ImageView
 * from a file cache or after downloading.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.HomePageFragmentBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.ordinary.FileUtil;
import com.bralarel.robnewgrain.tool.ordinary.StringHelper;
import com.bralarel.robnewgrain.tool.projectHelper.ImageCycleView;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.tool.projectHelper.ViewPagerDotHelpper;
import com.bralarel.robnewgrain.ui.activity.CommodityActivity;
import com.bralarel.robnewgrain.ui.activity.GiftActivity;
import com.bralarel.robnewgrain.ui.activity.MerchantActivity;
import com.bralarel.robnewgrain.ui.activity.MerchantDetailsActivity;
import com.bralarel.robnewgrain.ui.adapter.HomePageAdapter;
import com.bralarel.robnewgrain.ui.customView.RecycleViewDivider;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends Fragment {
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    private Context context;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;

    @Bind(R.id.homepage_boutique)
    TextView homepageBoutique;
    @Bind(R.id.homepage_new_exrcise)
    TextView homepageNewExrcise;

    private ReceyclerViewHelper receyclerViewHelper;

    private ViewPagerDotHelpper viewPagerDotHelpper;
    /**
     * Evaluated when the fragment object is constructed, before it is attached, so getActivity()
     * returns null here; onCreateView sets context instead.
     */
    private Context conext = getActivity();

    private List<Bitmap> ImageList = new ArrayList<>();
    ImageCycleView imageCycleView;
    private ImageView imageView;
    private ImageView[] imageViews;
    /**
     * Latest reply from fristHomeList; stays null until the first success and is replaced on each
     * later one.
     */
    private HomePageFragmentBean bean;
    /**
     * Chooses which list HomePageAdapter shows: true for the boutique tab, false for the new
     * exercise tab. Every adapter rebuild, including after a refresh, reuses it.
     */
    private boolean isGoods = true;

    public static HomePageFragment newInstance() {

        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);

        ButterKnife.bind(this, view);

        // Stays visible until initViewpage hides it on the first reply, whether the request
        // succeeded or failed.
        progressWheel.setVisibility(View.VISIBLE);

        // The carousel is looked up directly rather than bound, so ButterKnife.unbind does not
        // clear it.
        imageCycleView = (ImageCycleView) view.findViewById(R.id.cycleView);
        initSwipelayout();


        initData();

        return view;
    }

    private void initViewpage() {
        final ArrayList<String> imageDescList = new ArrayList<String>();
        final ArrayList<String> urlList = new ArrayList<String>();
        if (bean != null && bean.getData().getBanner() != null && bean.getData().getBanner().size() > 0) {

            // Each banner adds an empty description and its image URL, so both lists stay the same
            // length and index i in urlList is banner i, which the click handler relies on.
            for (int i = 0; i < bean.getData().getBanner().size(); i++) {
                try {
                    imageDescList.add("");
                    urlList.add(bean.getData().getBanner().get(i).getImage());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            initCircleViewPager(imageDescList, urlList);


        } else {
            // no banners: show a single placeholder image
            urlList.add("http://pic.wenwen.soso.com/p/20100905/20100905082759-1072981728.jpg");
            initCircleViewPager(imageDescList, urlList);
        }
        // Runs on both branches, so the wheel is hidden on every reply.
        progressWheel.setVisibility(View.GONE);


    }

    private void initCircleViewPager(final ArrayList<String> imageDescList, final ArrayList<String> urlList) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeigh = dm.heightPixels;
        // Banner height is screen height * 334 / 1163 in integer math: a 1920-pixel screen gives
        // 641280 / 1163 = 551 pixels.
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenHeigh * 334 / 1163);
        imageCycleView.setLayoutParams(cParams);
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            public void onImageClick(int position, View imageView) {

            }

            // The no_image placeholder is set first, so it shows while Picasso fetches and on
            // error. A URL of "1" keeps the placeholder without any load.
            public void displayImage(final String imageURL, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.mipmap.no_image);
                if (!imageURL.equals("1")) {
                    Picasso.with(getActivity()).load(imageURL).fit().error(R.mipmap.no_image).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the banner by matching the clicked URL against urlList. The loop
                        // does not stop at a match, so a URL listed twice opens the screen once
                        // per copy. The index and null checks keep the placeholder URL from
                        // reaching a banner that does not exist.
                        for (int i = 0; i < urlList.size(); i++)

                        {
                            if (urlList.get(i).equals(imageURL) && bean != null && bean.getData().getBanner() != null
                                    && i < bean.getData().getBanner().size()) {
                                // Only isshop values "1" and "0" open MerchantDetailsActivity,
                                // passing the shop id under "MerchantID"; any other value does
                                // nothing.
                                if (bean.getData().getBanner().get(i).getIsshop().equals("1") || bean.getData().getBanner().get(i).getIsshop().equals("0")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("MerchantID", bean.getData().getBanner().get(i).getShop_id());
                                    getActivity().startActivity(new Intent(getActivity(), MerchantDetailsActivity.class).putExtras(bundle));
                                }
                            }
                        }

                    }
                });
            }
        };
        imageCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        imageCycleView.startImageCycle();
    }

    private void initSwipelayout() {
        receyclerViewHelper = new ReceyclerViewHelper(getActivity(), recyclerview,
                mSwipeLayout, new RefreshCallback() {
            @Override
            public void Callback() {
                // postDelayed with 0 runs initData on a later pass of the main looper instead of
                // inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 0);
            }
        });
        recyclerview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(getActivity(), R.color.line_cut_off)));
    }

    private void initData() {
        GetHomepageHelper getHomepageHelper = new GetHomepageHelper();
        // Success and failure each post one message to mhandler, what 1 or 2, which does the UI
        // work.
        getHomepageHelper.fristHomeList(getActivity(), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (HomePageFragmentBean) object;
                Message message = new Message();
                message.what = 1;
                mhandler.sendMessage(message);

            }

            @Override
            public void falseCallback() {
                Message message = new Message();
                message.what = 2;
                mhandler.sendMessage(message);

            }
        });


    }

    /**
     * runnable re-posts itself on handlerss every 100 ms once it has run; onDestroyView removes
     * any pending post.
     */
    final Handler handlerss = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            handlerss.postDelayed(this, 100);
        }
    };
    // 1: data received, 2: request failed
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after onDestroyView unbound the views is dropped.
            if (progressWheel == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The banner is rebuilt on success and on failure. After a failure, bean still
                    // holds the previous reply, or null, which shows the placeholder image.
                    initViewpage();
                    try {
                        // getContext() is null once the fragment is detached. Each success builds
                        // a new adapter from bean with the current tab.
                        if (getContext() != null) {
                            HomePageAdapter adapter = new HomePageAdapter(getContext(), bean, isGoods);
                            recyclerview.setAdapter(adapter);

                            // The swipe spinner stops only after the new adapter is in place.
                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    initViewpage();
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.radio1)
    public void onClickMerchant() {
        startActivity(new Intent(getActivity(), MerchantActivity.class));
    }

    @OnClick(R.id.radio2)
    public void onClickCommodity() {
        startActivity(new Intent(getActivity(), CommodityActivity.class));
    }

    @OnClick(R.id.radio3)
    public void onClickGift() {
        startActivity(new Intent(getActivity(), GiftActivity.class));
    }

    @OnClick(R.id.homepage_boutique)
    public void onClickBoutique() {
        // Switches to the boutique list: recolours both labels and rebuilds the adapter from the
        // bean already held, without a new request.
        isGoods = true;

        homepageBoutique.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        homepageNewExrcise.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_one));
        HomePageAdapter adapter = new HomePageAdapter(getActivity(), bean, isGoods);
        recyclerview.setAdapter(adapter);
    }

    @OnClick(R.id.homepage_new_exrcise)
    public void onClickExrcise() {
        // Mirror of onClickBoutique for the new exercise list.
        isGoods = false;
        homepageNewExrcise.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        homepageBoutique.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_one));
        HomePageAdapter adapter = new HomePageAdapter(getActivity(), bean, isGoods);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; any message still queued for mhandler then returns
        // early.
        ButterKnife.unbind(this);
        handlerss.removeCallbacks(runnable);
    }

    public static void showImage(String url, final ImageView image) {
        // A null or empty URL leaves the ImageView untouched.
        if (url != null && !url.equals("")) {

            // The cache file name comes from the URL, so a repeated URL reuses the file already
            // saved under FileUtil.SDPATH.
            String ImageName = StringHelper.getImageName(url);
            if (!FileUtil.isFileExist(ImageName)) {
                try {
                    // OkHttpUtils downloads into FileUtil.SDPATH under that name. onResponse
                    // decodes the saved file into the view, and a failed download leaves the view
                    // as it was.
                    OkHttpUtils
                            .get()
                            .url(url)
                            .build()
                            .execute(new FileCallBack(FileUtil.SDPATH, ImageName)
                            {

                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    image.setImageBitmap(BitmapFactory.decodeFile(response
                                            .getAbsolutePath()));
                                    image.setScaleType(ImageView.ScaleType.CENTER);
                                    image.setAdjustViewBounds(true);
                                    image.setScaleType(ImageView.ScaleType.CENTER);
                                    image.setAdjustViewBounds(true);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Cache hit: the saved file is decoded straight into the view with no network
                // call.
                image.setImageBitmap(BitmapFactory.decodeFile(FileUtil.SDPATH + ImageName));
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setAdjustViewBounds(true);
            }


        }
    }

}
