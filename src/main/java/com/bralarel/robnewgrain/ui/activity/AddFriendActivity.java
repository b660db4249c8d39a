/*
 * Lets the user find friends either near the device or by a typed name, and lists the results.
 * Tapping the toolbar's right text shows a progress dialog and starts an AMap location client. Its
 * first valid fix is posted as message 1 to locHander, which saves the coordinates to preferences
 * and asks DatingFragmentHelper for nearby friends. A name search stores its result in bean and
 * posts message 2. Either path shows the RecyclerView with a fresh adapter when the result list is
 * non-empty, and otherwise shows the no-data text. bean is shared between the network callbacks
 * and the handler, so it must be set before message 2 is sent.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bralarel.robnewgrain.Model.AddFriendBean;
import com.bralarel.robnewgrain.Model.MarchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.tool.ListNameHelper.ClearEditText;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.ProgressHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.adapter.AddFrienddapter;
import com.bralarel.robnewgrain.ui.customView.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity implements
        AMapLocationListener {

    @Bind(R.id.toolbar_left_text)
    TextView toolbarLeftText;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.rlSearchFrameDelete)
    RelativeLayout rlSearchFrameDelete;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.addfriend_no_data)
    TextView noData;
    /**
     * Keeps the activity as a Context for the anonymous callbacks and the handler below.
     */
    private Context context = this;
    /**
     * page and number drive the nearby search; nothing in this class changes them, so each request
     * asks for page 1 with 15 entries.
     */
    private int page = 1;
    private int number = 15;
    /**
     * Same paging pair for the name search, also fixed at page 1 with 15 entries.
     */
    private int namePage = 1;
    private int nameNumber = 15;
    private AddFrienddapter adapter;
    private AMapLocationClient mlocationClient;
    /**
     * Created in a field initializer on the main thread, so handleMessage runs there too; message
     * 1 carries a fix, and message 2 signals that bean already holds a name-search result.
     */
    Handler locHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Double Latitude = msg.getData().getDouble("Latitude");
                    // The coordinate is stored as its decimal string, for example 31.2 becomes
                    // "31.2", under file "Location".
                    SharedPreferManager.put(context, "Location", "Latitude", Latitude + "");
                    Double Longitude = msg.getData().getDouble("Longitude");
                    SharedPreferManager.put(context, "Location", "Longitude", Longitude + "");
                    LatLng lat = new LatLng(Latitude, Longitude);
                    DatingFragmentHelper datingFragmentHelper = new DatingFragmentHelper();
                    // The view updates in this callback go through runOnUiThread, so they reach
                    // the main thread whichever thread delivers the callback.
                    datingFragmentHelper.searchNearbyFriend(context, String.valueOf(page), String.valueOf(number), lat, new NetCallback() {
                        @Override
                        public void callbackData(Object object) {
                            // The dialog is closed before the result is checked, so it closes for
                            // empty and for non-empty results.
                            progressHelper.dismissProgress();
                            bean = (AddFriendBean) object;
                            // If the data or the result list is missing, the exception is printed
                            // here and the visible views stay as they were.
                            try {
                                if (bean.getData().getResult().size() != 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter = null;
                                            noData.setVisibility(View.GONE);
                                            recyclerview.setVisibility(View.VISIBLE);
                                            // A new adapter replaces the old one on each result,
                                            // so a new search shows only the latest list.
                                            adapter = new AddFrienddapter(context, bean);
                                            recyclerview.setAdapter(adapter);
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter = null;
                                            recyclerview.setVisibility(View.GONE);
                                            noData.setVisibility(View.VISIBLE);
                                            adapter = null;
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void falseCallback() {
                            // On a failed request the user sees a toast and the dialog is closed.
                            Toaster.show(context, "获取附近好友失败");
                            progressHelper.dismissProgress();
                        }
                    });
                    break;
                // No request is made here; this case only shows the bean that the name-search
                // callback stored before posting message 2.
                case 2:
                    try {
                        if (bean.getData().getResult().size() != 0) {
                            noData.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            adapter = new AddFrienddapter(context, bean);
                            recyclerview.setAdapter(adapter);

                        } else {
                            recyclerview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            adapter = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private ProgressHelper progressHelper;
    private AddFriendBean bean;

    @Override
    protected int getContentView() {
        // Layout resource for this screen.
        return R.layout.actvity_add_friend;
    }

    @Override
    protected void initView() {
        // Turns the toolbar's right text into the "nearby" button at 18 sp.
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText(R.string.add_friend_fujing);
        toolbarRightText.setTextSize(18);
        // onClick uses progressHelper, so it must be created here, before the user can tap.
        progressHelper = new ProgressHelper(this);
        initToolbar(R.string.add_friend_name);
        initRecyclerview();
    }

    @Override
    protected void initData() {

    }

    /**
     * Puts the title in the custom TextView, hides the action bar's own title so it is not shown
     * twice, and enables the up arrow.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        //获得toolbar上返回的按钮
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置返回箭头
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Sets up a vertical list with dividers; no adapter is attached until a search returns
     * results.
     */
    private void initRecyclerview() {
        List<MarchantBean> data = new ArrayList<>();
        MarchantBean bean = new MarchantBean();
        bean.setMarchantAddress("11");
        data.add(bean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
    }

    /**
     * Shows the dialog first; it stays open until the location or the nearby request reports back.
     */
    @OnClick(R.id.toolbar_right_text)
    public void onClick() {
        //显示进度条----正在获取数据
        progressHelper.showProgresHelper("正在获取数据中...");
        initLocation();
    }

    /**
     * Each call builds a new high-accuracy client that asks for a fix every 2000 ms and reports to
     * onLocationChanged.
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000*1);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored, leaving the client running and the dialog open.
        if (aMapLocation != null) {

            // Error code 0 means a valid fix. Any other code is logged, the client is released and
            // the dialog closed with "定位失败"; another tap tries again.
            if (aMapLocation.getErrorCode() == 0) {
                // The handler reads the keys "Latitude" and "Longitude" from this bundle for what
                // == 1.
                Message message = new Message();
                Bundle bundle = new Bundle();
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                bundle.putDouble("Latitude", latitude);
                bundle.putDouble("Longitude", longitude);
                message.setData(bundle);
                message.what = 1;
                locHander.sendMessage(message);
                // The first valid fix is enough, so the client is stopped and released instead of
                // reporting every 2000 ms.
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
                // The failure path closes the dialog itself because no message reaches the
                // handler.
                progressHelper.dismissProgress();
                Toaster.show(context, "定位失败");
            }
        }
    }
    /** A client still waiting for a fix is released with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @OnClick(R.id.search_friend)
    public void onclick() {
        // An empty search text only shows a toast; no request is sent.
        if (!TextUtils.isEmpty(filterEdit.getText().toString())) {
            DatingFragmentHelper datingFragmentHelper = new DatingFragmentHelper();
            datingFragmentHelper.searchFriend(context,filterEdit.getText().toString(),String.valueOf(namePage),String.valueOf(nameNumber),new NetCallback (){
                @Override
                public void callbackData(Object object) {
                    // The result is stored before message 2 is sent, because the handler reads it
                    // from bean.
                    bean = (AddFriendBean) object;
                    Message message = new Message();
                    message.what = 2;
                    locHander.sendMessage(message);
                }

                @Override
                public void falseCallback() {
                    // Unlike the nearby search, no dialog is open here, so only the toast is
                    // shown.
                    Toaster.show(context,"获取数据失败");
                }
            });
        } else {
            Toaster.show(context, "搜索条件不能为空");
        }
    }
}
