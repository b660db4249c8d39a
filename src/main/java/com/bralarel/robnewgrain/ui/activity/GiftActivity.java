/*
 * Shows a list of merchant gifts for a recipient id passed in the intent under "jieshouId".
 * initView sets up the toolbar, the pull-to-refresh container and the list layout, and initData
 * asks GetHomepageHelper for the gift list. The callback stores the result in bean and sends
 * message 1 to mhandler, which builds a GiftAdapter from bean and jieshouId and attaches it to the
 * list. Pull-to-refresh only hides its spinner after three seconds and reloads nothing.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.bralarel.robnewgrain.Model.GiftMarchantBean;
import com.bralarel.robnewgrain.Model.MarchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.ui.adapter.GiftAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity {

    private Context context=GiftActivity.this;
    /**
     * Read from the intent in initView and passed, as it is, to GiftAdapter; it is null if the
     * intent carries no such extra.
     */
    private String jieshouId;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    private GiftAdapter adapter;

    /**
     * Written in the network callback and read in mhandler, so the message hop moves adapter
     * creation onto the handler's thread.
     */
    private GiftMarchantBean bean;
    @Override
    protected int getContentView() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initView() {
        jieshouId=getIntent().getStringExtra("jieshouId");
        initToolbar(R.string.gift_merchant_list);
        initSwipelayout();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        GetHomepageHelper getHomepageHelper = new GetHomepageHelper();
        getHomepageHelper.getMerchantGiftList(context, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (GiftMarchantBean) object;
                Message message=new Message();
                message.what=1;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {

            }
        });
    }
    /**
     * Created as a field, so it runs on the looper of the thread that constructed the activity.
     * Each message 1 builds a fresh adapter that replaces any earlier one.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adapter = new GiftAdapter(context, bean, jieshouId);
                    recyclerView.setAdapter(adapter);

                    break;
            }
        }
    };
    public Toolbar initToolbar(int titleString) {
        title.setText(titleString);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }
    /**
     * Sets a vertical layout and default item animations only. The adapter is attached later by
     * mhandler, so the list stays empty until the gift request answers.
     */
    private void initRecyclerView() {
        List<MarchantBean> data = new ArrayList<MarchantBean>();
        MarchantBean bean = new MarchantBean();
        bean.setMarchantAddress("11");
        data.add(bean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    private void initSwipelayout() {
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeLayout.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setProgressBackgroundColor(R.color.green); // 设定下拉圆圈的背景
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
        // The refresh gesture only shows the spinner; no data is requested again.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Hide the refresh indicator again after three seconds
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The outer post with a delay of 0 only queues this inner post, so the
                        // spinner is hidden about 3000 ms after the pull. The isRefreshing test
                        // skips the reset if the spinner has already stopped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSwipeLayout.isRefreshing()) {
                                    mSwipeLayout.setRefreshing(false);
                                }
                            }
                        }, 3000);
                    }
                }, 0);
            }
        });
    }
}
